/*
 * Holds one resource directory string, fixed at construction. All three getters return that same
 * value, which is null if null was given.
 */
package project.android.imageprocessing.options;

/**
 * Where an effect finds its resource files (lookup tables, masks, noise images).
 */
public class FilterOptions {
    private final String directory;

    public FilterOptions(String directory) {
        this.directory = directory;
    }

    public String getDirectory() {
        return directory;
    }

    public String getFolderPath() {
        return directory;
    }

    public String getResourceDir() {
        return directory;
    }
}
