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

    /** The action code of a share, as reported to the listener. */
    public static final int SHARE = 9;
    private PlatformActionListener platformActionListener;

    /** Whether the platform's app is on the device; here every platform is. */
    public boolean isClientValid() {
        return true;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.platformActionListener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    /** Shares the params: reported done to the listener (on the main thread), nothing is sent. */
    public void share(final ShareParams params) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (platformActionListener != null) {
                    platformActionListener.onComplete(Platform.this, SHARE, new java.util.HashMap<String, Object>());
                }
            }
        });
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

        private String title;
        private String imagePath;
        private String url;
        private int shareType;
        private android.graphics.Bitmap imageData;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public android.graphics.Bitmap getImageData() {
            return imageData;
        }

        public void setImageData(android.graphics.Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
