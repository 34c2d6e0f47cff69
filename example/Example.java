import com.jalrolix.cs.ndkaes.NdkAes;

/** Encrypts each text on the command line in Base64 and in Hex, and decrypts each back. */
public class Example {
    public static void main(String[] args) {
        for (String text : args) {
            String base64 = NdkAes.encrypt(text, true);
            String hex = NdkAes.encrypt(text, false);
            System.out.println(text);
            System.out.println("  Base64: " + base64 + " -> " + NdkAes.decrypt(base64, true));
            System.out.println("  Hex:    " + hex + " -> " + NdkAes.decrypt(hex, false));
        }
    }
}
