package unnamed;

@BuildMarker
public abstract class SearchEngineLoaderBase extends NativeObject {
    public SearchEngineLoaderBase() {
        super((byte) 0);
    }

    /**
     * select, add and update are overloaded by arity. Passing a different number of arguments
     * picks another variant without any compile error.
     */
    @BuildMarker public abstract void select(int param0);
    @BuildMarker public abstract void select(int param0, int param1);
    @BuildMarker public abstract void select(int param0, int param1, int param2);
    @BuildMarker public abstract void add(String param0, int param1);
    @BuildMarker public abstract void add(String param0, int param1, String param2, int param3);
    @BuildMarker public abstract void add(String param0, String param1, String param2, int param3, String param4, int param5);
    @BuildMarker public abstract void reset();
    @BuildMarker public abstract void update(int param0, int param1);
    @BuildMarker public abstract void update(int param0, int param1, int param2);
    @BuildMarker public abstract void commit();
    @BuildMarker public abstract void clear();

    /**
     * Implemented natively, unlike the abstract members above.
     */
    @Override
	protected native long l_();
}
