package unnamed;

import java.util.ArrayList;

/**
 * Setup and state of one {@link FilterPanel}: the view ids it drives (0 for a view it doesn't use),
 * its options and texts, and the codes and names chosen in its main and second lists.
 */
public class OrderInfo {
    /** Code chosen in the main list ("0" for none). */
    private String title;
    /** Name chosen in the main list. */
    private String subtitle;
    /** Code chosen in the second list. */
    private String code;
    /** Name chosen in the second list. */
    private String url;
    /** Header text while nothing is chosen. */
    private String note;
    /** Unit after a typed range, also shown in the unit view. */
    private String label;
    /** Name of the leading "no limit" row. */
    private String description;
    /** Options of the main list, or the groups of an expandable panel. */
    private ArrayList<TreeItem> items;
    /** Position in the second list to scroll to. */
    private int retries;
    /** Position last tapped in the main list. */
    private int selectedIndex;
    /** Multi-choice list with a confirm button instead of single choice. */
    private boolean enabled;
    /** Id of the header button. */
    private int depth;
    /** Id of the panel window. */
    private int angle;
    /** Id of the dim view (0: window_hide_view). */
    private int margin;
    /** Id of the confirm button. */
    private int width;
    /** Id of the reset button. */
    private int height;
    /** Id of the low-value field. */
    private int offset;
    /** Id of the high-value field. */
    private int limit;
    /** Id of the unit view. */
    private int stock;
    /** Id of the main list. */
    private int gap;
    /** Id of the second list. */
    private int timeout;
    /** Id of the second list's progress layout. */
    private int attempts;
    /** Id of the second list's progress bar. */
    private int version;
    /** Id of the expandable list. */
    private int priority;
    /** Row layout of the lists (0: item_value). */
    private int flags;
    /** Row background colour of the lists (0: the panel's own). */
    private int index;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<TreeItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<TreeItem> items) {
        this.items = items;
    }

    public int getRetries() {
        return retries;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public int getMargin() {
        return margin;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getGap() {
        return gap;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getAttempts() {
        return attempts;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
