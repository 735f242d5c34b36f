// Stand-in for the Minecraft server's PacketPlayOutTitle (v1_11_R1): shown as its action and text, or its times.
package net.minecraft.server.v1_11_R1;

public class PacketPlayOutTitle {

    public enum EnumTitleAction {
        TITLE, SUBTITLE, TIMES
    }

    /**
     * Only an object with a text field parses here; the server accepts any chat component JSON.
     */
    private final String shown;

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component) {
        this(action, component, -1, -1, -1);
    }

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component, int fadeIn, int stay, int fadeOut) {
        shown = action + " " + (action == EnumTitleAction.TIMES ? fadeIn + "/" + stay + "/" + fadeOut : component.getText());
    }

    @Override
    public String toString() {
        return shown;
    }
}
