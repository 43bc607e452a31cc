package unnamed;

class MethodSignature {

    final String className;
    final String methodName;
    final boolean isStatic;
    final String[] paramTypeNames;
    private final String signature;
    boolean pooled = false;
    
    MethodSignature(Class<?> clsJar, String methodName, boolean isStatic, Class<?>[] jaParamTypes) {
        this(clsJar.getCanonicalName(), methodName, isStatic, jaParamTypes);
    }
    
    /** Clears the pooled flag and adds this instance to the evaluator's released list while it holds fewer than 100. */
    public void release() {
        pooled = false;
        if (Evaluator.released.size() < 100) {
            Evaluator.released.add(this);
        }
    }
    
    /** Sets the pooled flag and adds this instance to the evaluator's retained list while it holds fewer than 100. */
    public void retain() {
        pooled = true;
        if (Evaluator.retained.size() < 100) {
            Evaluator.retained.add(this);
        }
    }
    
    MethodSignature(String className, String methodName, boolean isStatic, Class<?>[] jaParamTypes) {
        Config[] handlers = ConfigStore.getHandlers();
        this.className = className;
        this.methodName = methodName;
        this.isStatic = isStatic;
        StringBuilder sbSig = new StringBuilder(200);
        paramTypeNames = new String[jaParamTypes.length];
        if (handlers != null) {
            Config.report("");
        }
        // with handlers present the first parameter is taken without a bounds check
        for (int i = 0; (i == 0 && handlers != null) || i < jaParamTypes.length; i++) {
            Class<?> clsParam = jaParamTypes[i];
            paramTypeNames[i] = clsParam.getSimpleName();
        }
        sbSig.append("" + (this.isStatic ? KEYWORDS[1] : "") + this.className + "." + methodName + "(");
        sbSig.append(String.join(KEYWORDS[0], paramTypeNames));
        sbSig.append(")");
        signature = sbSig.toString();
    }

    @Override
    public String toString() {
        return signature;
    }

    public String getSignature() {
        return signature;
    }
    
    @Override
    public int hashCode() {
        return signature.hashCode();
    }

        /**
         * True when both instances have the same signature string.
         */
        public boolean sameSignatureAs(MethodSignature sig) {
            return signature.equals(sig.signature);
        }

        public boolean hasSignature(String sig) {
            return signature.equals(sig);
        }

        private static final String[] KEYWORDS;

        private static final int[] MASK = { 53, 103, 36, 23, 71, 55, 40 };

        static {
            String[] strings = new String[2];
            unpack("3m\u0007l9oI\u0004~\"", 42, strings, 0);
            KEYWORDS = strings;
        }

        /**
         * Splits a blob of length-prefixed pieces (the first piece is two characters long),
         * decodes each piece and stores it from {@code count} on. Returns the new count.
         */
        private static int unpack(String blob, int key, String[] out, int count) {
            int pieceLength = 2;
            int pos = -1;
            while (true) {
                pos++;
                out[count++] = decode(blob.substring(pos, pos + pieceLength), key);
                pos += pieceLength;
                if (pos >= blob.length()) {
                    return count;
                }
                pieceLength = blob.charAt(pos);
            }
        }

        private static String decode(String piece, int key) {
            char[] chars = piece.toCharArray();
            int i = 0;
            do {
                chars[i] = (char) (chars[i] ^ (key ^ MASK[i % 7]));
                i++;
            } while (i < chars.length);
            return new String(chars).intern();
        }

}
