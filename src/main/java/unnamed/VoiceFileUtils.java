package unnamed;

import java.io.File;
import java.io.FileInputStream;

/**
 * File moves and deletes for the chat's recorded voice and camera pictures.
 */
public class VoiceFileUtils {

    /** Deletes the file if it exists; returns whether it is gone. */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /**
     * Moves from to to, creating to's folder; copies and deletes when a rename is not possible.
     * Returns false when from is missing or the copy fails.
     */
    public static boolean moveFile(String from, String to) {
        File source = new File(from);
        if (!source.isFile()) {
            return false;
        }
        File target = new File(to);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (source.renameTo(target)) {
            return true;
        }
        try {
            IoUtils.writeStream(target, new FileInputStream(source));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        source.delete();
        return true;
    }
}
