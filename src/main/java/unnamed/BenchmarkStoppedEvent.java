package unnamed;

/**
 * Posted when the user stops a URL benchmark run.
 */
public final class BenchmarkStoppedEvent {
}
