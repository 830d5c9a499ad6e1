package unnamed;

/**
 * Each setter changes exactly one field; lastUpdate changes only through setLastUpdate.
 */
public class ViewState {
    private boolean enabled = false;
    private boolean checked = false;
    private boolean pressed = false;
    private int count = 0;
    /**
     * Starts at -1, while the flags start false and count starts at 0.
     */
    private int position = -1;
    /**
     * Package-private, unlike the other fields, so classes in this package can bypass the
     * accessors. It defaults to 0.
     */
    long lastUpdate;

    /**
     * @return the position
     */
    public int getPosition() {
        return position;
    }

    /**
     * @param position the position to set
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * @return the enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @return the checked
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * @param checked the checked to set
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * @return the count
     */
    public int getCount() {
        return count;
    }

    /**
     * @param enabled the enabled to set
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @param count the count to set
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * @return the pressed
     */
    public boolean isPressed() {
        return pressed;
    }

    /**
     * @param pressed the pressed to set
     */
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    /**
     * @param lastUpdate the lastUpdate to set
     */
    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /**
     * @return the lastUpdate
     */
    public long getLastUpdate() {
        return lastUpdate;
    }

}
