/*
 * Immutable holder of one video's display name, content URI string and file path, each fixed at
 * construction in a public final field.
 */
package hype.text.onvideos;

public class WriteCreatedGridviewItem {

    public final String video_name;
    public final String video_uri;
    public final String video_original_path;

    public WriteCreatedGridviewItem(String video_name, String video_uri,
            String video_originalpath) {
        this.video_name = video_name;
        this.video_uri = video_uri;
        this.video_original_path = video_originalpath;
    }

}
