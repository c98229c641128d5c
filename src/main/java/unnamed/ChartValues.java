package unnamed;

/**
 * What a BarRenderer reads from a bar's target: whether it is active and its value.
 */
public interface ChartValues {
    boolean isActive();

    float getValue();
}
