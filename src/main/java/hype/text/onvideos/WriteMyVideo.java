/*
 * Value object for one listed video: its display name, content URI string, file path, duration in
 * milliseconds and size in megabytes, all as text set once in the constructor.
 */
package hype.text.onvideos;

public class WriteMyVideo {

    private String mp3_name;
    private String mp3_content_path;
    private String mp3_original_path;
    private String mp3_size;
    private String mp3_duration;

    /**
     * The constructor takes duration before size, the reverse of the field order, so callers must
     * pass them in that order.
     */
    public WriteMyVideo(String mp3_name, String mp3_content_path, String mp3_original_path,
            String mp3_duration, String mp3_size) {
        this.mp3_name = mp3_name;
        this.mp3_content_path = mp3_content_path;
        this.mp3_original_path = mp3_original_path;
        this.mp3_duration = mp3_duration;
        this.mp3_size = mp3_size;
    }

    public String getName() {
        return mp3_name;
    }

    public String getContentPath() {
        return mp3_content_path;
    }

    public String getOriginalPath() {
        return mp3_original_path;
    }

    public String getDuration() {
        return mp3_duration;
    }

    public String getSize() {
        return mp3_size;
    }
}
