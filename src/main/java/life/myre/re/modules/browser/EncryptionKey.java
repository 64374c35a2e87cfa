/*
 * Enum holding one fixed string value. fromValue finds a constant by exact, case-sensitive match
 * and returns null when none matches, including for a null argument.
 */
package life.myre.re.modules.browser;

public enum EncryptionKey {
    ENCRYPT_STRING("au4a83");

    private final String value;

    EncryptionKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static EncryptionKey fromValue(String value) {
        for (EncryptionKey k : values()) {
            if (k.getValue().equals(value)) {
                return k;
            }
        }

        return null;
    }
}
