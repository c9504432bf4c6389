/*
 * Builds the relative paths of bundled test data: score, course and training file triples in
 * ScoreFileSet, and course and training pairs in CourseFileSet. The AIM tables keep bare file
 * names, and the two generate methods prefix them with their folders during class initialisation;
 * the Dranoren tables spell out full paths directly. Static fields initialise in textual order, so
 * any table that reads another by index or through a generator must stay below it.
 */
package tacx.data.xml.tcx.util;

import java.util.ArrayList;
import java.util.List;

import tacx.data.image.profile.util.ProfileImageSet;

public class DataSetUtils {

    /**
     * Base paths
     */
    public static final String BASE_PATH = "Tacx-data/";
    /**
     * Resolves to "Tacx-data/data-dranoren/"; every Dranoren path and the profile images start
     * here.
     */
    public static final String DRANOREN_DIR = BASE_PATH + "data-dranoren/";
    /**
     * Resolves to "Tacx-data/data/", the root that the generate methods prefix onto AIM file
     * names.
     */
    public static final String AIM_DIR = BASE_PATH + "data/";

    /**
     * Placed between DRANOREN_DIR and the platform folder for synced Dranoren entries; the ftp
     * entry goes without it.
     */
    public static final String VERSION_DIR = "2015-06-30/";

    /**
     * Folder constants
     */
    public static final String COURSE_DIR = "courses/";
    /**
     * Every folder constant ends in a slash, so plain concatenation yields a valid separator
     * before the next segment.
     */
    public static final String TRAINING_DIR = "trainings/";
    public static final String SCORE_DIR = "scores/";
    public static final String FTP_DIR = "ftp/";
    public static final String SYNCED_DIR = "synced/";
    public static final String ANDROID_DIR = "android/";
    public static final String IOS_DIR = "ios/";

    /**
     * Combined with DRANOREN_DIR for defaultProfileImageSet, not with AIM_DIR.
     */
    public static final String PROFILE_IMAGE_DIR = "profile-image/";

    /**
     * AIM paths
     */
    protected static final String AIM_COURSE_PATH = AIM_DIR + COURSE_DIR;
    /**
     * Together with AIM_COURSE_PATH and AIM_SCORE_PATH this gives prefixes such as
     * "Tacx-data/data/trainings/", which are added to each bare file name.
     */
    protected static final String AIM_TRAINING_PATH = AIM_DIR + TRAINING_DIR;
    protected static final String AIM_SCORE_PATH = AIM_DIR + SCORE_DIR;

    /**
     * Bare file names ordered score, course, training; the order matters because baseCourseSetList
     * picks entries 0, 1 and 2 by index.
     */
    public static ScoreFileSet[] baseScoreSetList = new ScoreFileSet[] {
            // ScoreFile                                 CourseFile                                TrainingFile
            new ScoreFileSet("2bb8bd06-55ed-485c-a42f-8c6397fe67d1.tcs", "a30b13ac-749c-405a-8055-6644e3f7b7f2.tcp", "90a0950d-6073-4d95-bda5-010fcf2cf810.tct"),
            new ScoreFileSet("d300baaf-13ab-4ae9-bb35-2570bf073665.tcs", "05970c55-d215-4b05-a038-671efddc66a2.tcp", "883780fa-c5cd-43eb-aef4-7a1787b0e6f4.tct"),
            new ScoreFileSet("ec45702b-8e44-4953-af97-f673cf84121b.tcs", "8568c10e-ead4-423e-8a91-7a9a60a722c1.tcp", "5d3c7dce-b194-4ffc-a988-02bbeca51cd6.tct")
    };

    /**
     * Thirteen course and training pairs; the first, second and ninth reuse score entries, and
     * several pairs share one training file, so training names are not unique here.
     */
    public static CourseFileSet[] baseCourseSetList = new CourseFileSet[] {
            // CourseFile                                TrainingFile
            new CourseFileSet(baseScoreSetList[0].course, baseScoreSetList[0].training),

            new CourseFileSet(baseScoreSetList[1].course, baseScoreSetList[1].training),

            new CourseFileSet("3cdf6435-d83f-40c8-a448-f1ee654f4cd3.tcp", "b9b15e58-c57d-49ae-be26-123d0d9afb3c.tct"),

            new CourseFileSet("4fefccc7-3fca-4b8e-ba46-984c7093eed0.tcp", "5d3c7dce-b194-4ffc-a988-02bbeca51cd6.tct"),

            new CourseFileSet("5691c3e1-992c-4a50-b146-0109c6597441.tcp", "edb57457-03cb-473f-b86b-0cbf24f39600.tct"),

            new CourseFileSet("6b22363f-9e26-4db8-a457-2bfd3249f2f1.tcp", "6067f3ce-0fb9-4f27-afc3-cea3df2906e5.tct"),

            new CourseFileSet("745cd269-9671-46aa-8ea3-02f9ba6f127e.tcp", "0875b54a-8d85-4326-89c4-0fbc1e796cf0.tct"),

            new CourseFileSet("7f9c03ac-a0ce-43ef-a806-8c38403c05f4.tcp", "5d3c7dce-b194-4ffc-a988-02bbeca51cd6.tct"),

            new CourseFileSet(baseScoreSetList[2].course, baseScoreSetList[2].training),

            new CourseFileSet("8b41269e-c801-421a-9ea8-57ca7d0060fb.tcp", "5d3c7dce-b194-4ffc-a988-02bbeca51cd6.tct"),

            new CourseFileSet("c07207d3-bdc7-4ffc-8146-7c2673611d6f.tcp", "cef7920f-d1e5-47a0-afbd-4798e8122809.tct"),

            new CourseFileSet("c64bb7e4-fa40-4ab0-9fc8-cf91022425d9.tcp", "0875b54a-8d85-4326-89c4-0fbc1e796cf0.tct"),

            new CourseFileSet("e3abf0fc-19aa-4b49-a180-2a8d7f17379e.tcp", "5d3c7dce-b194-4ffc-a988-02bbeca51cd6.tct")
    };

    /**
     * Runs generateRelativeScoreSetList during class initialisation; if this moved above
     * baseScoreSetList, the loop would meet a null array and throw NullPointerException.
     */
    public static ScoreFileSet[] scoreSetList = generateRelativeScoreSetList();
    /**
     * Holds the same array object as scoreSetList, not a copy, so element changes show through
     * both names.
     */
    public static ScoreFileSet[] dataSetList = scoreSetList;

    /**
     * Built once at initialisation; a later call to generateRelativeCourseSetList returns a new,
     * separate array.
     */
    public static CourseFileSet[] courseSetList = generateRelativeCourseSetList();

    /**
     * Dranoren data sets
     */
    public static ScoreFileSet[] dranorenScoreSetList = new ScoreFileSet[] {
            // ScoreFile                                                                                                CourseFile                                                                                                   TrainingFile
            new ScoreFileSet(DRANOREN_DIR + VERSION_DIR + ANDROID_DIR + SYNCED_DIR + "3be1ea50-cd99-4710-8194-1a0ff5e47ac1.tcs", DRANOREN_DIR + VERSION_DIR + ANDROID_DIR + SYNCED_DIR + "3e0c5379-c528-4058-9750-261f2afff83d.tcp", DRANOREN_DIR + VERSION_DIR + ANDROID_DIR + SYNCED_DIR + "062bd374-01e5-4495-b3e9-881a472e515c.tct"),
            new ScoreFileSet(DRANOREN_DIR + VERSION_DIR + ANDROID_DIR + SYNCED_DIR + "116f80b4-c0b2-42c8-ab1c-102b7662491c.tcs", DRANOREN_DIR + VERSION_DIR + ANDROID_DIR + SYNCED_DIR + "07d4c29f-4ed9-46e0-b319-9ec2c0d29401.tcp", DRANOREN_DIR + VERSION_DIR + ANDROID_DIR + SYNCED_DIR + "347f2139-5196-4568-9c45-d7eea4dcface.tct"),
            new ScoreFileSet(DRANOREN_DIR + VERSION_DIR + ANDROID_DIR + SYNCED_DIR + "a3b36a03-468d-4aec-b820-3a7e3b1745cf.tcs", DRANOREN_DIR + VERSION_DIR + ANDROID_DIR + SYNCED_DIR + "329e39a7-1f3c-4693-afaa-d81ea7c4da95.tcp", DRANOREN_DIR + VERSION_DIR + ANDROID_DIR + SYNCED_DIR + "e91c78db-ca2f-4186-8561-bdfc22244a20.tct"),
            new ScoreFileSet(DRANOREN_DIR + VERSION_DIR + ANDROID_DIR + SYNCED_DIR + "48e2db15-a42e-42b2-a1e6-4c80bc3c8222.tcs", DRANOREN_DIR + VERSION_DIR + ANDROID_DIR + SYNCED_DIR + "640a388a-4fe3-4fa6-b9db-58dce8463bfd.tcp", DRANOREN_DIR + VERSION_DIR + ANDROID_DIR + SYNCED_DIR + "e491de31-62ea-4ad8-8786-62e0cffbffc6.tct"),

            new ScoreFileSet(DRANOREN_DIR + VERSION_DIR + IOS_DIR + SYNCED_DIR + "94c4ff93-3426-4842-9ab2-47a77bce7f3a.tcs", DRANOREN_DIR + VERSION_DIR + IOS_DIR + SYNCED_DIR + "c3b895f0-50ce-4499-b31c-ef83f164e0c3.tcp", DRANOREN_DIR + VERSION_DIR + IOS_DIR + SYNCED_DIR + "654cb947-159c-4518-8850-7be88e1fcc3b.tct"),
            new ScoreFileSet(DRANOREN_DIR + VERSION_DIR + IOS_DIR + SYNCED_DIR + "b8b00e5c-f915-49d9-903b-caef29361068.tcs", DRANOREN_DIR + VERSION_DIR + IOS_DIR + SYNCED_DIR + "f1e60620-5f92-4d63-b3f0-236fec0d6a19.tcp", DRANOREN_DIR + VERSION_DIR + IOS_DIR + SYNCED_DIR + "7bd9e21b-2fc8-48a4-a0b1-dba128d9b948.tct"),
            new ScoreFileSet(DRANOREN_DIR + VERSION_DIR + IOS_DIR + SYNCED_DIR + "c1be048d-ba72-44c6-a6f9-8ef841ee4b93.tcs", DRANOREN_DIR + VERSION_DIR + IOS_DIR + SYNCED_DIR + "feb4597f-1f01-4954-b1e4-6e1d3b7370d3.tcp", DRANOREN_DIR + VERSION_DIR + IOS_DIR + SYNCED_DIR + "68a24c2a-5894-4b83-9b8d-86fb7a49b671.tct"),
            new ScoreFileSet(DRANOREN_DIR + FTP_DIR + "b0ff8956-7561-4386-bf22-3362cb30e228", DRANOREN_DIR + FTP_DIR + "6158af54-a61c-42a4-abb8-2151c68cc5be", DRANOREN_DIR + FTP_DIR + "7c5d818e-b532-4b0b-b89e-5a413af59d99")
    };

    /**
     * Alias of dranorenScoreSetList, sharing the same eight-element array.
     */
    public static ScoreFileSet[] dranorenDataSetList = dranorenScoreSetList;

    /**
     * Must stay in step with dranorenScoreSetList. It reads indexes 0 to 7, so removing a score
     * entry makes class initialisation fail.
     */
    public static CourseFileSet[] dranorenCourseSetList = new CourseFileSet[] {
            // CourseFile                                TrainingFile
            new CourseFileSet(dranorenScoreSetList[0].course, dranorenScoreSetList[0].training),
            new CourseFileSet(dranorenScoreSetList[1].course, dranorenScoreSetList[1].training),
            new CourseFileSet(dranorenScoreSetList[2].course, dranorenScoreSetList[2].training),
            new CourseFileSet(dranorenScoreSetList[3].course, dranorenScoreSetList[3].training),
            new CourseFileSet(dranorenScoreSetList[4].course, dranorenScoreSetList[4].training),
            new CourseFileSet(dranorenScoreSetList[5].course, dranorenScoreSetList[5].training),
            new CourseFileSet(dranorenScoreSetList[6].course, dranorenScoreSetList[6].training),
            new CourseFileSet(dranorenScoreSetList[7].course, dranorenScoreSetList[7].training)
    };

    /**
     * Default image "Tacx-data/data-dranoren/profile-image/default.jpg" plus a single test image,
     * 001.jpg, in the same folder.
     */
    public static ProfileImageSet defaultProfileImageSet = new ProfileImageSet(DRANOREN_DIR + PROFILE_IMAGE_DIR + "default.jpg", DRANOREN_DIR + PROFILE_IMAGE_DIR + "001.jpg");

    /**
     * Prefixes each part of every base entry with its AIM folder, keeping order and length; for
     * example, ("x.tcs", "y.tcp", "z.tct") becomes ("Tacx-data/data/scores/x.tcs",
     * "Tacx-data/data/courses/y.tcp", "Tacx-data/data/trainings/z.tct"). An empty base list gives
     * an empty array.
     */
    protected static ScoreFileSet[] generateRelativeScoreSetList() {
        // Capacity is preset to the base length because exactly one entry is added per base entry.
        List<ScoreFileSet> entries = new ArrayList<>(baseScoreSetList.length);

        for (ScoreFileSet baseEntry : baseScoreSetList) {
            entries.add(new ScoreFileSet(AIM_SCORE_PATH + baseEntry.score, AIM_COURSE_PATH + baseEntry.course, AIM_TRAINING_PATH + baseEntry.training));
        }

        // Passing a zero-length array lets toArray allocate one of exactly the list's size.
        return entries.toArray(new ScoreFileSet[0]);
    }

    /**
     * Applies the same prefixing to course and training pairs; it is public, so callers can get a
     * fresh array independent of courseSetList.
     */
    public static CourseFileSet[] generateRelativeCourseSetList() {
        List<CourseFileSet> entries = new ArrayList<>(baseCourseSetList.length);

        for (CourseFileSet baseEntry : baseCourseSetList) {
            // The training name is prefixed with AIM_TRAINING_PATH even where it came from a score
            // entry, because the base tables hold bare names only.
            entries.add(new CourseFileSet(AIM_COURSE_PATH + baseEntry.course, AIM_TRAINING_PATH + baseEntry.training));
        }

        return entries.toArray(new CourseFileSet[0]);
    }
}
