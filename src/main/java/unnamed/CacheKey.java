/*
 * Value key made of a name and two flags, so keys with the same name and flags hash and compare
 * alike.
 */
package unnamed;

class CacheKey {
    private final String name;
    private final boolean firstFlag;
    private final boolean secondFlag;

    public CacheKey(String name, boolean firstFlag, boolean secondFlag) {
        super();
        this.name = name;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public int hashCode() {
        // Each flag adds a fixed offset to the name hash h: (false,false) gives h+2, (true,false)
        // and (false,true) both give h+3, (true,true) gives h+4, so some unequal keys share a
        // hash.
        int result = name.hashCode();
        result += firstFlag ? 1 : 0;
        result += secondFlag ? 3 : 2;
        return result;
    }

    @Override
    public boolean equals(Object object) {
        boolean result;

        if (object == this) {
            result = true;
        } else {
            if (object != null && object instanceof CacheKey) {
                CacheKey key = CacheKey.class.cast(object);
                // All three fields must match; a null name throws here just as in hashCode.
                result = name.equals(key.name)
                        && firstFlag == key.firstFlag
                        && secondFlag == key.secondFlag;
            } else {
                result = false;
            }
        }
        return result;
    }
}
