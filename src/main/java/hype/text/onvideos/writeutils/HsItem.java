package hype.text.onvideos.writeutils;

/**  bean class to store a path and whether it is available
 */
public class HsItem {
    public String path;
    public boolean isAvailable;

    /**
     * The flag s becomes isAvailable; path is stored exactly as passed.
     */
    public HsItem(String path, boolean s) {
        this.path = path;
        this.isAvailable = s;
    }

}
