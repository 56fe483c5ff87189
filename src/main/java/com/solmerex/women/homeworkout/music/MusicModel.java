/*
 * Describes one music track, with its display name, a file path and a raw resource number, mapped
 * from JSON by Gson. Two tracks count as the same when the raw resource and path match, whatever
 * their names.
 */
package com.solmerex.women.homeworkout.music;

import com.google.gson.annotations.SerializedName;

public class MusicModel {
    /**
     * The SerializedName keys are the JSON field names Gson reads and writes for each field.
     */
    @SerializedName("file_path")
    private String filePath;
    @SerializedName("name")
    private String name;
    @SerializedName("raw_file")
    private int rawFile;

    public String getFilePath() {
        return this.filePath;
    }

    public String getName() {
        return this.name;
    }

    public int getRawFile() {
        return this.rawFile;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRawFile(int rawFile) {
        this.rawFile = rawFile;
    }

    /**
     * Same track: same raw resource and file path (the saved track is matched in the playlist).
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MusicModel)) {
            return false;
        }
        MusicModel other = (MusicModel) o;
        // Objects.equals treats two null paths as equal, so tracks that have only a raw resource
        // still match each other.
        return rawFile == other.rawFile && java.util.Objects.equals(filePath, other.filePath);
    }

    @Override
    public int hashCode() {
        // The hash uses the same two fields as equals, so matching tracks hash alike in sets and
        // maps.
        return java.util.Objects.hash(filePath, rawFile);
    }
}
