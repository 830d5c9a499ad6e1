// Stand-in for ShareSDK: a share target that has a name and takes share parameters; nothing is sent anywhere.
package cn.sharesdk.framework;

/**
 * One share target (a social network), known by its name.
 */
public class Platform {

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * What is shared on one platform.
     */
    public static class ShareParams {
        private String text;

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
