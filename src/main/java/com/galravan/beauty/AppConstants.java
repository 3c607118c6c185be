/*
 * Holds fixed values shared across the library: rotation angles, the licence request path and a
 * set of negative error codes. Each group is an interface whose fields are implicitly public,
 * static and final, so they can be read without an instance. Each interface also exposes VALUES, a
 * shared instance of its nested holder class that repeats the same values. Changing a value means
 * editing both copies, or the two ways of reading it will disagree.
 */
package com.galravan.beauty;

import org.jetbrains.annotations.NotNull;

public final class AppConstants
{

    public interface Rotation
    {

        /**
         * Angles are whole degrees in quarter turns, from 0 up to 270.
         */
        public static final int DEGREES_0 = 0;
        public static final int DEGREES_90 = 90;
        public static final int DEGREES_180 = 180;
        public static final int DEGREES_270 = 270;


        /**
         * This shared holder instance gives object access to fields that mirror the constants
         * above.
         */
        public RotationValues VALUES = RotationValues.INSTANCE;
        public static final class RotationValues {
            public static final RotationValues INSTANCE = new RotationValues();

            public static final int DEGREES_0 = 0;
            public static final int DEGREES_90 = 90;
            public static final int DEGREES_180 = 180;
            public static final int DEGREES_270 = 270;

        }
    }

    public interface LicenceEndpoint
    {


        /**
         * The path begins with a slash, so it is relative to the server root.
         */
        @NotNull
        public static final String LICENCE_GET_PATH = "/app/licence/get";


        public LicenceEndpointValues VALUES = LicenceEndpointValues.INSTANCE;
        public static final class LicenceEndpointValues {
            public static final LicenceEndpointValues INSTANCE = new LicenceEndpointValues();


            @NotNull
            public static final String LICENCE_GET_PATH = "/app/licence/get";

        }
    }

    public interface ErrorCode
    {

        /**
         * Each code is the negative of the number in its name, so the codes run from -1001 to
         * -1009.
         */
        public static final int ERROR_CODE_1001 = -1001;
        public static final int ERROR_CODE_1002 = -1002;
        public static final int ERROR_CODE_1003 = -1003;
        public static final int ERROR_CODE_1004 = -1004;
        public static final int ERROR_CODE_1005 = -1005;
        public static final int ERROR_CODE_1006 = -1006;
        public static final int ERROR_CODE_1007 = -1007;
        public static final int ERROR_CODE_1008 = -1008;
        public static final int ERROR_CODE_1009 = -1009;

        public ErrorCodeValues VALUES = ErrorCodeValues.INSTANCE;
        public static final class ErrorCodeValues {
            public static final ErrorCodeValues INSTANCE = new ErrorCodeValues();

            public static final int ERROR_CODE_1001 = -1001;
            public static final int ERROR_CODE_1002 = -1002;
            public static final int ERROR_CODE_1003 = -1003;
            public static final int ERROR_CODE_1004 = -1004;
            public static final int ERROR_CODE_1005 = -1005;
            public static final int ERROR_CODE_1006 = -1006;
            public static final int ERROR_CODE_1007 = -1007;
            public static final int ERROR_CODE_1008 = -1008;
            public static final int ERROR_CODE_1009 = -1009;

        }
    }
}
