package chrriis.dj.nativeswing.swtimpl;

/**
 * Stand-in for DJ Native Swing's NativeInterface, which no registry here serves. No view embeds a
 * native component, so it only records whether the interface is open.
 */
public class NativeInterface {

    private static boolean open;

    /**
     * Empty here, unlike DJ Native Swing, which sets up native interface configuration.
     */
    public static void initialize() {
    }

    public static void open() {
        open = true;
    }

    public static boolean isOpen() {
        return open;
    }

    public static void close() {
        open = false;
    }
}
