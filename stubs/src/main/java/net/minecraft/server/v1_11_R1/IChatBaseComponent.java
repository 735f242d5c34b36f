// Stand-in for the Minecraft server's IChatBaseComponent (v1_11_R1): a chat component's text, read from its JSON by gson.
package net.minecraft.server.v1_11_R1;

import com.google.gson.JsonParser;

public interface IChatBaseComponent {

    String getText();

    class ChatSerializer {

        /** Fails on malformed JSON, as the real parser does. */
        public static IChatBaseComponent a(String json) {
            String text = JsonParser.parseString(json).getAsJsonObject().get("text").getAsString();
            return () -> text;
        }
    }
}
