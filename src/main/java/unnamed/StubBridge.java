/*
 * Provides a wide abstract facade of concrete public methods returning DrawSurface, Buffer, Player
 * and Session objects, arrays and primitives, yet every body throws a RuntimeException with one
 * shared message. The class declares no abstract methods and no fields, so an empty subclass
 * compiles, and any method it does not override fails only when called. Unlike the other types in
 * this package, it does not extend NativeObject. Because the exception is unchecked, the compiler
 * never makes callers handle it. With the message identical everywhere, only the stack trace shows
 * which method was hit.
 */
package unnamed;

import android.graphics.Paint;

/**
 * Every method here is a stub that throws when called.
 */
public abstract class StubBridge {

    /**
     * Argument values never affect the outcome; applyPair(0, -1) and applyPair(5, 5) end in the
     * same exception.
     */
    @BuildMarker
    public void applyPair(int a, int b) {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * No String is ever returned, so a caller that tests the result for null never reaches the
     * test.
     */
    @BuildMarker
    public String queryText(int a, int b) {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * The int[] d is never read, so passing null raises this RuntimeException rather than a
     * NullPointerException.
     */
    @BuildMarker
    public void applyConfig(String a, String b, int c, int[] d) {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * There is no default version number here; a caller wanting a fallback must catch
     * RuntimeException or use an overriding subclass.
     */
    @BuildMarker
    public int getVersion() {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * Returns neither an empty array nor null; every call ends in the exception.
     */
    @BuildMarker
    public int[] getIntArray() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public byte[] getByteArray() {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * Cannot report zero for an empty count, so code using the result as a loop bound gets the
     * exception instead of an empty loop.
     */
    @BuildMarker
    public int getCount() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public int getFlags() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public int[] getSlots() {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * Shares the int[] return shape and identical body with getSlots, so overriding one leaves the
     * other throwing.
     */
    @BuildMarker
    public int[] getOffsets() {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * Nothing is validated before the throw; (0, 0, 10, 10) and negative sizes are treated alike.
     */
    @BuildMarker
    public void applyRect(int a, int b, int c, int d) {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * Separate from selectSlot(int); overriding one of them leaves the other throwing.
     */
    @BuildMarker
    public void select(int a) {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * None of the four DrawSurface factories here yields an instance, so a chain such as
     * openCanvas(w, h).drawRect(...) stops at the first call.
     */
    @BuildMarker
    public DrawSurface openCanvas(int a, int b) {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * The byte[] d is untouched, so neither its length nor its contents can change the outcome.
     */
    @BuildMarker
    public DrawSurface createCanvas(boolean a, int b, int c, byte[] d) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public DrawSurface canvasFor(String a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public DrawSurface obtainCanvas(boolean a, int b) {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * No Paint object is built or returned; the throw comes first.
     */
    @BuildMarker
    public android.graphics.Paint getPaint(int a, int b, int c) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void fillRegion(int a, int b, int c, int d) {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * onStart, onStop, onPause, onResume and onDestroy each throw. A subclass driving them as a
     * sequence must override all five, or the first one left as is ends the sequence.
     */
    @BuildMarker
    public void onStart() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void onStop() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void onPause() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void onResume() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void onDestroy() {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * Both time getters throw, so an elapsed span cannot be derived from two readings without
     * overriding them.
     */
    @BuildMarker
    public long getTimeMillis() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public long getElapsedMillis() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public int getState() {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * Declared long rather than int, so an override can report totals above Integer.MAX_VALUE
     * (2,147,483,647).
     */
    @BuildMarker
    public long getTotalBytes() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void setLevel(int a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public String getLocaleString() {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * A value passed here cannot be checked by reading getLocaleString back, since both methods
     * throw.
     */
    @BuildMarker
    public void setLocale(String a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public String getDetail() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void setPath(String a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public int getStatus() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void setActive(boolean a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public boolean isReady() {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * The DrawSurface c is never dereferenced, so null passes without a NullPointerException; the
     * RuntimeException follows anyway.
     */
    @BuildMarker
    public void attachCanvas(String a, String b, DrawSurface c) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void register(String a) {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * Pairs with register. If a caller puts unregister in a finally block, that call throws too,
     * and its exception replaces any exception from the try body.
     */
    @BuildMarker
    public void unregister(String a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void reset() {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * Neither String[] is read, so empty arrays, null arrays and mismatched lengths all produce
     * the same exception.
     */
    @BuildMarker
    public String resolve(String a, String[] b, String[] c) {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * No boundary array is produced for any input; the throw does not depend on a or b.
     */
    @BuildMarker
    public int[] getWordBoundaries(String a, boolean b) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public String lookupString(String a) {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * The offset b and length c are never checked against a.length, so out-of-range values give
     * this RuntimeException, not an ArrayIndexOutOfBoundsException.
     */
    @BuildMarker
    public String decodeText(byte[] a, int b, int c) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public byte[] getBytesFor(String a) {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * The method takes two groups of an array plus two ints, but reads none of them, and no output
     * array is allocated before the throw.
     */
    @BuildMarker
    public byte[] transform(byte[] a, int b, int c, byte[] d, int e, int f) {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * Never answers false by default, so code that tests a flag before calling clearFlag throws at
     * the test itself.
     */
    @BuildMarker
    public boolean isSet(int a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void clearFlag(int a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public int getValueAt(int a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public boolean hasItem(int a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void markUsed(int a) {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * Does not fall back to String.toLowerCase; even input that is already lowercase throws.
     */
    @BuildMarker
    public String toLowerCase(String a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public boolean isEnabled() {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * The only method here typed to return a Session; while it stays as is, no Session can be
     * obtained through this class.
     */
    @BuildMarker
    public Session getFileOps() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public boolean exists(String a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public int getCapability(String a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public int getSize() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public int getLimit() {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * The only method here typed to return a Player; the index a is not bounds-checked before the
     * throw.
     */
    @BuildMarker
    public Player getPlayer(int a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public byte[] readBlock(int a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public Buffer openBuffer(int a) {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * Overloads openBuffer(int). A null literal argument binds to this String form because int
     * cannot hold null, and both forms throw.
     */
    @BuildMarker
    public Buffer openBuffer(String a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public NativeWriter openWriter(String a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public Buffer openBufferAt(int a, String b) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public byte[] readBlockAt(int a, String b) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public boolean checkEntry(int a, String b, int c) {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * Shares the NativeWriter return type with openWriter, so overriding one does not make the
     * other work.
     */
    @BuildMarker
    public NativeWriter openWriterAt(int a, String b) {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * The byte[] c is not read, so writing zero bytes fails just as a large write does.
     */
    @BuildMarker
    public void writeBlock(int a, String b, byte[] c) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void removeEntry(int a, String b) {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * Cannot confirm a removal made through removeEntry, since both methods throw before touching
     * a or b.
     */
    @BuildMarker
    public boolean hasEntry(int a, String b) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void release(int a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public boolean isClosed() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public byte[] getPayload() {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * Nothing is stored here, because the class has no fields. Overriding only this setter still
     * leaves getPayload throwing.
     */
    @BuildMarker
    public void setPayload(byte[] a) {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * None of the seven parameters is read, and no int result is produced.
     */
    @BuildMarker
    public int runQuery(String a, String[] b, String c, int d, boolean e, int f, int g) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public Connection connect(String a, String[] b, int c) {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * Like connect, this builds no object before the throw; neither a Connection nor a
     * CancellableRequest comes back.
     */
    @BuildMarker
    public CancellableRequest createRequest(String a, String[] b, boolean c, int d, boolean e) {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * Takes 26 parameters, named a through z in order, including a NativeCanvas and a byte[]. None
     * is read, so a mistake in argument order shows up only once a subclass overrides the method.
     */
    @BuildMarker
    public NativeCanvas createNativeCanvas(int a, NativeCanvas b, int c, String d, String e, String f, int g, int h, String i, boolean j, boolean k, boolean l, boolean m, boolean n, int o, int p, int q, int r, boolean s, boolean t, byte[] u, boolean v, boolean w, boolean x, int y, boolean z) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public boolean isBusy() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public boolean hasValue(String a, int b) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public int countOf(String a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public int sizeOf(String a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void setProperty(int a, String b, String c, boolean d, boolean e, int f) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void dropSlot(int a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void lockSlot(int a) {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * Overriding lockSlot without this method leaves the matching release call throwing.
     */
    @BuildMarker
    public void unlockSlot(int a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public int getSlotState(int a) {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * appendBytes, replaceBytes, consumeBytes and prependBytes each ignore their array, so a null
     * array and an empty one give the same RuntimeException.
     */
    @BuildMarker
    public void appendBytes(byte[] a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void replaceBytes(byte[] a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void consumeBytes(byte[] a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void prependBytes(byte[] a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void flush() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public String describe() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public String summarize() {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * Neither the NativeCanvas a nor the int[] g is touched, and nothing is drawn.
     */
    @BuildMarker
    public void drawInto(NativeCanvas a, int b, int c, int d, int e, int f, int[] g) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void setPaused(boolean a) {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * A begin/end bracket cannot be opened, because begin throws first and end is not reached in
     * straight-line code.
     */
    @BuildMarker
    public void begin() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void end() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public int getCursor() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public int getOffsetAt(int a) {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * Even a point such as (0, 0) gets no answer; no bounds test is ever evaluated.
     */
    @BuildMarker
    public boolean isInside(int a, int b) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public String formatPair(int a, int b) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public boolean supports(int a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public int[] getIndexes() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public String fetchTitle(int a, int b) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public byte[] fetchBlock(int a, int b) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public String fetchName(int a, int b) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public NativeCanvasListener getListener() {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * Takes 20 parameters, named a through t, including a String[] f and a Paint p. None is read,
     * and no Group is returned.
     */
    @BuildMarker
    public Group createGroup(String a, String b, int c, String d, String e, String[] f, int g, int h, int i, int j, int k, int l, int m, int n, int o, android.graphics.Paint p, int q, int r, int s, boolean t) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public boolean isAllowed(int a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public int getRemaining() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public int getOverflow() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void setPosition(int a, int b) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void commitAll() {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * Unrelated to DrawSurface.getWidth despite the shared name. StubBridge is not a DrawSurface,
     * and this version throws on every call.
     */
    @BuildMarker
    public int getWidth() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public int getHeight() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public boolean isVisible() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void setLabel(String a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public boolean isLocked() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void setNote(String a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public String getTitle() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public boolean isEmpty() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void setRange(String a, int b, int c) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void setPriority(int a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void show() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void hide() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void clearCache() {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * getX, getY and getZ throw independently, so reading a coordinate triple fails at the first
     * getter called.
     */
    @BuildMarker
    public int getX() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public int getY() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public int getZ() {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public byte[] readNamed(String a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public boolean isNamed(String a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public int lengthOf(String a) {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * Stores nothing, so readNamed, isNamed and lengthOf have nothing to report back; all four
     * throw regardless of the key.
     */
    @BuildMarker
    public void putBytes(String a, byte[] b) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void linkPair(String a, String b) {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * Independent of linkPair; unlinking a pair that was never linked throws exactly as any other
     * call does.
     */
    @BuildMarker
    public void unlinkPair(String a, String b) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public boolean hasKey(String a) {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * No byte[] is returned for any pair of strings.
     */
    @BuildMarker
    public byte[] encode(String a, String b) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void selectSlot(int a) {
        throw new RuntimeException("Invoke not implemented");
    }

    @BuildMarker
    public void refresh() {
        throw new RuntimeException("Invoke not implemented");
    }

    /**
     * Returns neither an empty array nor null; the caller gets the shared RuntimeException.
     */
    @BuildMarker
    public String[] listArchives() {
        throw new RuntimeException("Invoke not implemented");
    }

}
