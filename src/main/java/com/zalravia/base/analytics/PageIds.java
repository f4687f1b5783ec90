/*
 * Holds int ids as named constants, grouped into nested classes whose names carry a base value,
 * plus one lookup, isTrackedPage, that checks an id against a fixed list of seven. Nothing in this
 * file writes to any of these values after initialization; callers read the constants directly and
 * may pass any of them to isTrackedPage. Within a class the fields mostly count up from the base
 * by one. Some classes skip values or list them out of order, so read a constant's value rather
 * than working it out from its suffix. The nested classes are not sorted by value, so find them by
 * name.
 */
package com.zalravia.base.analytics;

public class PageIds {

    /**
     * Seven values, each equal to the first constant of a nested class: IdRange100.ID_1,
     * IdRange6800.ID_1, IdRange5600.ID_1, IdRange11500.ID_1, IdRange8200.ID_1, IdRange13000.ID and
     * IdRange3600.ID. The trailing comma before the brace is legal Java and adds no element.
     */
    private static final int TRACKED_PAGE_IDS[] = {100, 6800, 5600, 11500, 8200, 13000, 3600, };
    /**
     * The loop has no break, so it always walks all seven entries, and result turns true only on
     * an exact match. For example, 6800 gives true, 6801 gives false, and 0, a negative or any id
     * not among the seven gives false.
     */
    public static boolean isTrackedPage(int pageId) {
        boolean result = false;
        for(int trackId: TRACKED_PAGE_IDS) {
            if (trackId == pageId) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Each nested class only holds static final int constants. These are compile-time constants,
     * so Java copies their values into calling code, and a changed value reaches callers only
     * after they are recompiled.
     */
    public static class IdRange20800 {
        public static final int ID = 20800;
    }

    /**
     * Above IdRange12300, a class with several values starts with a field named ID rather than
     * ID_1. Here ID_2 is 20700 + 1 = 20701.
     */
    public static class IdRange20700 {
        public static final int ID = 20700;
        public static final int ID_2 = 20701;
    }

    /**
     * Three consecutive values, so ID_n = 20500 + n - 1 and ID_3 = 20502.
     */
    public static class IdRange20500 {
        public static final int ID = 20500;
        public static final int ID_2 = 20501;
        public static final int ID_3 = 20502;
    }

    /**
     * Four consecutive values, so ID_4 = 20400 + 3 = 20403.
     */
    public static class IdRange20400 {
        public static final int ID = 20400;
        public static final int ID_2 = 20401;
        public static final int ID_3 = 20402;
        public static final int ID_4 = 20403;
    }

    /**
     * Two values, 20300 and 20301, following the same ID then ID_2 naming.
     */
    public static class IdRange20300 {
        public static final int ID = 20300;
        public static final int ID_2 = 20301;
    }

    public static class IdRange20200 {
        public static final int ID = 20200;
    }

    /**
     * Five consecutive values, the most of any class before IdRange12300. ID_5 = 20000 + 4 =
     * 20004.
     */
    public static class IdRange20000 {
        public static final int ID = 20000;
        public static final int ID_2 = 20001;
        public static final int ID_3 = 20002;
        public static final int ID_4 = 20003;
        public static final int ID_5 = 20004;
    }

    /**
     * IdRange19900 down to IdRange19300 step by 100. Only IdRange19800 and IdRange19700 carry a
     * second value, each base + 1.
     */
    public static class IdRange19900 {
        public static final int ID = 19900;
    }

    /**
     * ID_2 is 19800 + 1 = 19801, matching the pattern of its neighbours.
     */
    public static class IdRange19800 {
        public static final int ID = 19800;
        public static final int ID_2 = 19801;
    }

    public static class IdRange19700 {
        public static final int ID = 19700;
        public static final int ID_2 = 19701;
    }

    public static class IdRange19600 {
        public static final int ID = 19600;
    }

    public static class IdRange19500 {
        public static final int ID = 19500;
    }

    public static class IdRange19400 {
        public static final int ID = 19400;
    }

    /**
     * IdRange19300 is the last class in the first descending block; the file jumps to the 12xxx
     * values next.
     */
    public static class IdRange19300 {
        public static final int ID = 19300;
    }

    /**
     * After IdRange19300 the order breaks: the file jumps to 12700 and 12500, then to 16000.
     * Declaration order therefore says nothing about value order. The three values here run 12700
     * to 12702.
     */
    public static class IdRange12700 {
        public static final int ID = 12700;
        public static final int ID_2 = 12701;
        public static final int ID_3 = 12702;
    }

    /**
     * IdRange12500 sits here, while IdRange12600 comes much later, just before IdRange12300. Its
     * values run 12500 to 12502.
     */
    public static class IdRange12500 {
        public static final int ID = 12500;
        public static final int ID_2 = 12501;
        public static final int ID_3 = 12502;

    }

    /**
     * IdRange16000 through IdRange14700 form a run of 14 classes, each 100 below the last and each
     * holding one ID.
     */
    public static class IdRange16000 {
        public static final int ID = 16000;
    }

    public static class IdRange15900 {
        public static final int ID = 15900;
    }

    public static class IdRange15800 {
        public static final int ID = 15800;
    }

    public static class IdRange15700 {
        public static final int ID = 15700;
    }

    public static class IdRange15600 {
        public static final int ID = 15600;
    }

    public static class IdRange15500 {
        public static final int ID = 15500;
    }

    public static class IdRange15400 {
        public static final int ID = 15400;
    }

    public static class IdRange15300 {
        public static final int ID = 15300;
    }

    public static class IdRange15200 {
        public static final int ID = 15200;
    }

    public static class IdRange15100 {
        public static final int ID = 15100;
    }

    /**
     * IdRange15000 continues the single-value run; its one constant is the base itself, 15000.
     */
    public static class IdRange15000 {
        public static final int ID = 15000;
    }

    public static class IdRange14900 {
        public static final int ID = 14900;
    }

    public static class IdRange14800 {
        public static final int ID = 14800;
    }

    public static class IdRange14700 {
        public static final int ID = 14700;
    }
    
    /**
     * IdRange14600 is the only class between IdRange16000 and IdRange12900 with a second value,
     * 14601. The downward run then breaks and resumes at IdRange14500 further on.
     */
    public static class IdRange14600 {
        public static final int ID = 14600;
        public static final int ID_2 = 14601;
    }

    /**
     * IdRange18500 is placed here, apart from the 18900-to-17800 block declared later, which steps
     * from 18600 straight to 18400.
     */
    public static class IdRange18500 {
        public static final int ID = 18500;
    }

    /**
     * IdRange19100 and IdRange19000 sit here, while IdRange19200 is declared only after
     * IdRange12900.
     */
    public static class IdRange19100 {
        public static final int ID = 19100;
    }

    public static class IdRange19000 {
        public static final int ID = 19000;
    }

    /**
     * IdRange17700 through IdRange16100 form a run of 17 classes, each 100 below the last and each
     * holding only ID.
     */
    public static class IdRange17700 {
        public static final int ID = 17700;
    }

    public static class IdRange17600 {
        public static final int ID = 17600;
    }

    public static class IdRange17500 {
        public static final int ID = 17500;
    }

    public static class IdRange17400 {
        public static final int ID = 17400;
    }

    public static class IdRange17300 {
        public static final int ID = 17300;
    }

    public static class IdRange17200 {
        public static final int ID = 17200;
    }

    public static class IdRange17100 {
        public static final int ID = 17100;
    }

    /**
     * IdRange17000 is part of the same single-value run; its only constant equals the class's base
     * value.
     */
    public static class IdRange17000 {
        public static final int ID = 17000;
    }

    public static class IdRange16900 {
        public static final int ID = 16900;
    }

    public static class IdRange16800 {
        public static final int ID = 16800;
    }

    public static class IdRange16700 {
        public static final int ID = 16700;
    }

    public static class IdRange16600 {
        public static final int ID = 16600;
    }

    public static class IdRange16500 {
        public static final int ID = 16500;
    }

    public static class IdRange16400 {
        public static final int ID = 16400;
    }

    public static class IdRange16300 {
        public static final int ID = 16300;
    }

    public static class IdRange16200 {
        public static final int ID = 16200;
    }

    /**
     * IdRange16100 ends this run; the next class drops back to 14500, just below IdRange14600
     * declared earlier.
     */
    public static class IdRange16100 {
        public static final int ID = 16100;
    }

    /**
     * IdRange14500 through IdRange12900 form another run of 17 single-value classes, stepping down
     * by 100.
     */
    public static class IdRange14500 {
        public static final int ID = 14500;
    }

    public static class IdRange14400 {
        public static final int ID = 14400;
    }

    public static class IdRange14300 {
        public static final int ID = 14300;
    }

    public static class IdRange14200 {
        public static final int ID = 14200;
    }

    public static class IdRange14100 {
        public static final int ID = 14100;
    }

    public static class IdRange14000 {
        public static final int ID = 14000;
    }

    public static class IdRange13900 {
        public static final int ID = 13900;
    }

    public static class IdRange13800 {
        public static final int ID = 13800;
    }

    /**
     * IdRange13700 continues the run; like its neighbours it defines only the base value.
     */
    public static class IdRange13700 {
        public static final int ID = 13700;
    }

    public static class IdRange13600 {
        public static final int ID = 13600;
    }

    public static class IdRange13500 {
        public static final int ID = 13500;
    }

    public static class IdRange13400 {
        public static final int ID = 13400;
    }

    public static class IdRange13300 {
        public static final int ID = 13300;
    }

    public static class IdRange13200 {
        public static final int ID = 13200;
    }

    public static class IdRange13100 {
        public static final int ID = 13100;
    }

    /**
     * This is the one tracked value in the run: isTrackedPage(IdRange13000.ID) returns true, while
     * 13100 and 12900 give false.
     */
    public static class IdRange13000 {
        public static final int ID = 13000;
    }

    public static class IdRange12900 {
        public static final int ID = 12900;
    }

    /**
     * IdRange19200 is declared here, after the 12900 class, not beside IdRange19300 or
     * IdRange19100.
     */
    public static class IdRange19200 {
        public static final int ID = 19200;
    }

    /**
     * IdRange18900 through IdRange17800 form a run of 11 single-value classes. It steps from 18600
     * to 18400 because IdRange18500 is declared earlier.
     */
    public static class IdRange18900 {
        public static final int ID = 18900;
    }

    public static class IdRange18800 {
        public static final int ID = 18800;
    }

    public static class IdRange18700 {
        public static final int ID = 18700;
    }

    public static class IdRange18600 {
        public static final int ID = 18600;
    }

    public static class IdRange18400 {
        public static final int ID = 18400;
    }

    public static class IdRange18300 {
        public static final int ID = 18300;
    }

    public static class IdRange18200 {
        public static final int ID = 18200;
    }

    public static class IdRange18100 {
        public static final int ID = 18100;
    }

    /**
     * IdRange18000 continues this run with the single constant 18000.
     */
    public static class IdRange18000 {
        public static final int ID = 18000;
    }

    public static class IdRange17900 {
        public static final int ID = 17900;
    }

    public static class IdRange17800 {
        public static final int ID = 17800;
    }

    /**
     * IdRange12600 still uses ID and ID_2. From the next class on, every class with several values
     * starts with ID_1, while single-value classes keep the name ID.
     */
    public static class IdRange12600 {
        public static final int ID = 12600;
        public static final int ID_2 = 12601;
    }

    /**
     * From here to IdRange100, classes step down by 100 without a gap. Values here are not all
     * consecutive: 12302 is skipped, so ID_3 = 12303 and ID_5 = 12305.
     */
    public static class IdRange12300 {
        public static final int ID_1 = 12300;
        public static final int ID_2 = 12301;
        public static final int ID_3 = 12303;
        public static final int ID_4 = 12304;
        public static final int ID_5 = 12305;
    }

    public static class IdRange12200 {
        public static final int ID = 12200;
    }

    public static class IdRange12100 {
        public static final int ID = 12100;
    }

    /**
     * Three consecutive values, 12000 to 12002, named from ID_1.
     */
    public static class IdRange12000 {
        public static final int ID_1 = 12000;
        public static final int ID_2 = 12001;
        public static final int ID_3 = 12002;
    }

    public static class IdRange11900 {
        public static final int ID = 11900;
    }

    public static class IdRange11800 {
        public static final int ID = 11800;
    }

    public static class IdRange11700 {
        public static final int ID = 11700;
    }

    /**
     * Three consecutive values: ID_n = 11600 + n - 1, so ID_3 = 11602.
     */
    public static class IdRange11600 {
        public static final int ID_1 = 11600;
        public static final int ID_2 = 11601;
        public static final int ID_3 = 11602;
    }

    /**
     * Ten consecutive values, so ID_10 = 11500 + 9 = 11509. Only ID_1 is in the tracked list:
     * isTrackedPage(11500) is true, isTrackedPage(11501) is false.
     */
    public static class IdRange11500 {
        public static final int ID_1 = 11500;
        public static final int ID_2 = 11501;
        public static final int ID_3 = 11502;
        public static final int ID_4 = 11503;
        public static final int ID_5 = 11504;
        public static final int ID_6 = 11505;
        public static final int ID_7 = 11506;
        public static final int ID_8 = 11507;
        public static final int ID_9 = 11508;
        public static final int ID_10 = 11509;
    }

    /**
     * IdRange11400 through IdRange10500 each hold one ID. IdRange10400 is the next class with two
     * values.
     */
    public static class IdRange11400 {
        public static final int ID = 11400;
    }

    public static class IdRange11300 {
        public static final int ID = 11300;
    }

    public static class IdRange11200 {
        public static final int ID = 11200;
    }

    public static class IdRange11100 {
        public static final int ID = 11100;
    }

    public static class IdRange11000 {
        public static final int ID = 11000;
    }

    public static class IdRange10900 {
        public static final int ID = 10900;
    }

    public static class IdRange10800 {
        public static final int ID = 10800;
    }

    public static class IdRange10700 {
        public static final int ID = 10700;
    }

    public static class IdRange10600 {
        public static final int ID = 10600;
    }

    public static class IdRange10500 {
        public static final int ID = 10500;
    }

    /**
     * Two values, 10400 and 10401, named ID_1 and ID_2 under the naming used from IdRange12300 on.
     */
    public static class IdRange10400 {
        public static final int ID_1 = 10400;
        public static final int ID_2 = 10401;
    }

    public static class IdRange10300 {
        public static final int ID = 10300;
    }

    public static class IdRange10200 {
        public static final int ID = 10200;
    }

    public static class IdRange10100 {
        public static final int ID = 10100;
    }

    /**
     * IdRange10000 is the last five-digit base; the bases below drop to four digits without a gap.
     */
    public static class IdRange10000 {
        public static final int ID = 10000;
    }

    public static class IdRange9900 {
        public static final int ID = 9900;
    }

    public static class IdRange9800 {
        public static final int ID = 9800;
    }

    /**
     * Two values, 9700 and 9701.
     */
    public static class IdRange9700 {
        public static final int ID_1 = 9700;
        public static final int ID_2 = 9701;
    }

    public static class IdRange9600 {
        public static final int ID = 9600;
    }

    public static class IdRange9500 {
        public static final int ID = 9500;
    }

    /**
     * Three consecutive values, ID_3 = 9402.
     */
    public static class IdRange9400 {
        public static final int ID_1 = 9400;
        public static final int ID_2 = 9401;
        public static final int ID_3 = 9402;
    }

    public static class IdRange9300 {
        public static final int ID = 9300;
    }

    public static class IdRange9200 {
        public static final int ID = 9200;
    }

    public static class IdRange9100 {
        public static final int ID = 9100;
    }

    /**
     * IdRange9000 holds one value; the single-value run continues down to IdRange8400.
     */
    public static class IdRange9000 {
        public static final int ID = 9000;
    }

    public static class IdRange8900 {
        public static final int ID = 8900;
    }

    public static class IdRange8800 {
        public static final int ID = 8800;
    }

    public static class IdRange8700 {
        public static final int ID = 8700;
    }

    public static class IdRange8600 {
        public static final int ID = 8600;
    }

    public static class IdRange8500 {
        public static final int ID = 8500;
    }

    public static class IdRange8400 {
        public static final int ID = 8400;
    }

    /**
     * Two values, 8300 and 8301.
     */
    public static class IdRange8300 {
        public static final int ID_1 = 8300;
        public static final int ID_2 = 8301;
    }

    /**
     * Suffixes do not follow value order: ID_4 = 8201 is below ID_2 = 8206, and ID_11 = 8223 is
     * below ID_10 = 8225. So neither ID_n = 8200 + n nor sorted order holds, and each of the 16
     * values must be looked up by name. Only ID_1 is tracked, so isTrackedPage(8200) is true and
     * isTrackedPage(8206) is false.
     */
    public static class IdRange8200 {
        public static final int ID_1 = 8200;
        public static final int ID_2 = 8206;
        public static final int ID_3 = 8207;
        public static final int ID_4 = 8201;
        public static final int ID_5 = 8202;
        public static final int ID_6 = 8204;
        public static final int ID_7 = 8205;
        /**
         * The values jump from 8207 to 8215 and then to 8221. Values such as 8203 and 8208 through
         * 8214 have no name in this class.
         */
        public static final int ID_8 = 8215;
        public static final int ID_9 = 8221;
        public static final int ID_10 = 8225;
        public static final int ID_11 = 8223;
        public static final int ID_12 = 8224;
        public static final int ID_13 = 8226;
        public static final int ID_14 = 8227;
        public static final int ID_15 = 8228;
        public static final int ID_16 = 8229;
    }

    public static class IdRange8100 {
        public static final int ID = 8100;
    }

    public static class IdRange8000 {
        public static final int ID = 8000;
    }

    public static class IdRange7900 {
        public static final int ID = 7900;
    }

    public static class IdRange7800 {
        public static final int ID = 7800;
    }

    /**
     * IdRange7700 through IdRange7000 all carry at least two values, each counting up from the
     * base by one.
     */
    public static class IdRange7700 {
        public static final int ID_1 = 7700;
        public static final int ID_2 = 7701;
    }

    public static class IdRange7600 {
        public static final int ID_1 = 7600;
        public static final int ID_2 = 7601;
    }

    public static class IdRange7500 {
        public static final int ID_1 = 7500;
        public static final int ID_2 = 7501;
        public static final int ID_3 = 7502;
    }

    /**
     * Four values: ID_n = 7400 + n - 1, so ID_4 = 7403.
     */
    public static class IdRange7400 {
        public static final int ID_1 = 7400;
        public static final int ID_2 = 7401;
        public static final int ID_3 = 7402;
        public static final int ID_4 = 7403;
    }

    public static class IdRange7300 {
        public static final int ID_1 = 7300;
        public static final int ID_2 = 7301;
        public static final int ID_3 = 7302;
    }

    /**
     * Five consecutive values; ID_5 = 7200 + 4 = 7204.
     */
    public static class IdRange7200 {
        public static final int ID_1 = 7200;
        public static final int ID_2 = 7201;
        public static final int ID_3 = 7202;
        public static final int ID_4 = 7203;
        public static final int ID_5 = 7204;
    }

    public static class IdRange7100 {
        public static final int ID_1 = 7100;
        public static final int ID_2 = 7101;
    }

    public static class IdRange7000 {
        public static final int ID_1 = 7000;
        public static final int ID_2 = 7001;
    }

    /**
     * Nine consecutive values, so ID_n = 6899 + n and ID_9 = 6908.
     */
    public static class IdRange6900 {
        public static final int ID_1 = 6900;
        public static final int ID_2 = 6901;
        public static final int ID_3 = 6902;
        public static final int ID_4 = 6903;
        public static final int ID_5 = 6904;
        public static final int ID_6 = 6905;
        public static final int ID_7 = 6906;
        public static final int ID_8 = 6907;
        public static final int ID_9 = 6908;
    }

    /**
     * Six consecutive values, 6800 to 6805. Only ID_1 is in the tracked list, so
     * isTrackedPage(6801) is false.
     */
    public static class IdRange6800 {
        public static final int ID_1 = 6800;
        public static final int ID_2 = 6801;
        public static final int ID_3 = 6802;
        public static final int ID_4 = 6803;
        public static final int ID_5 = 6804;
        public static final int ID_6 = 6805;
    }

    public static class IdRange6700 {
        public static final int ID_1 = 6700;
        public static final int ID_2 = 6701;
        public static final int ID_3 = 6702;
    }

    /**
     * IdRange6600 through IdRange6300 each hold one ID.
     */
    public static class IdRange6600 {
        public static final int ID = 6600;
    }

    public static class IdRange6500 {
        public static final int ID = 6500;
    }

    public static class IdRange6400 {
        public static final int ID = 6400;
    }

    public static class IdRange6300 {
        public static final int ID = 6300;
    }

    /**
     * Four consecutive values, 6200 to 6203.
     */
    public static class IdRange6200 {
        public static final int ID_1 = 6200;
        public static final int ID_2 = 6201;
        public static final int ID_3 = 6202;
        public static final int ID_4 = 6203;
    }

    /**
     * Nineteen consecutive values, tied with IdRange100 for the most in one class. ID_n = 6099 +
     * n, so ID_19 = 6099 + 19 = 6118.
     */
    public static class IdRange6100 {
        public static final int ID_1 = 6100;
        public static final int ID_2 = 6101;
        public static final int ID_3 = 6102;
        public static final int ID_4 = 6103;
        public static final int ID_5 = 6104;
        public static final int ID_6 = 6105;
        public static final int ID_7 = 6106;
        public static final int ID_8 = 6107;
        public static final int ID_9 = 6108;
        public static final int ID_10 = 6109;
        public static final int ID_11 = 6110;
        public static final int ID_12 = 6111;
        public static final int ID_13 = 6112;
        public static final int ID_14 = 6113;
        public static final int ID_15 = 6114;
        public static final int ID_16 = 6115;
        public static final int ID_17 = 6116;
        public static final int ID_18 = 6117;
        /**
         * Last of the run: 6099 + 19 = 6118.
         */
        public static final int ID_19 = 6118;
    }

    /**
     * Four consecutive values, 6000 to 6003.
     */
    public static class IdRange6000 {
        public static final int ID_1 = 6000;
        public static final int ID_2 = 6001;
        public static final int ID_3 = 6002;
        public static final int ID_4 = 6003;
    }

    public static class IdRange5900 {
        public static final int ID = 5900;
    }

    public static class IdRange5800 {
        public static final int ID = 5800;
    }

    /**
     * Two values, 5700 and 5701.
     */
    public static class IdRange5700 {
        public static final int ID_1 = 5700;
        public static final int ID_2 = 5701;
    }

    /**
     * 5602 is skipped, so from ID_3 on ID_n = 5600 + n, giving ID_10 = 5610. Only ID_1 is tracked:
     * isTrackedPage(5600) is true, isTrackedPage(5601) is false.
     */
    public static class IdRange5600 {
        public static final int ID_1 = 5600;
        public static final int ID_2 = 5601;
        public static final int ID_3 = 5603;
        public static final int ID_4 = 5604;
        public static final int ID_5 = 5605;
        public static final int ID_6 = 5606;
        public static final int ID_7 = 5607;
        public static final int ID_8 = 5608;
        public static final int ID_9 = 5609;
        public static final int ID_10 = 5610;
    }

    public static class IdRange5500 {
        public static final int ID = 5500;
    }

    /**
     * 5402 is skipped here too, so ID_3 = 5403 and ID_4 = 5404 rather than base + n - 1.
     */
    public static class IdRange5400 {
        public static final int ID_1 = 5400;
        public static final int ID_2 = 5401;
        public static final int ID_3 = 5403;
        public static final int ID_4 = 5404;
    }

    /**
     * Four consecutive values, 5300 to 5303.
     */
    public static class IdRange5300 {
        public static final int ID_1 = 5300;
        public static final int ID_2 = 5301;
        public static final int ID_3 = 5302;
        public static final int ID_4 = 5303;
    }

    public static class IdRange5200 {
        public static final int ID_1 = 5200;
        public static final int ID_2 = 5201;
    }

    /**
     * Four consecutive values: ID_4 = 5100 + 3 = 5103.
     */
    public static class IdRange5100 {
        public static final int ID_1 = 5100;
        public static final int ID_2 = 5101;
        public static final int ID_3 = 5102;
        public static final int ID_4 = 5103;
    }

    public static class IdRange5000 {
        public static final int ID_1 = 5000;
        public static final int ID_2 = 5001;
        public static final int ID_3 = 5002;
    }

    public static class IdRange4900 {
        public static final int ID = 4900;
    }

    public static class IdRange4800 {
        public static final int ID_1 = 4800;
        public static final int ID_2 = 4801;
    }

    /**
     * Three consecutive values, 4700 to 4702.
     */
    public static class IdRange4700 {
        public static final int ID_1 = 4700;
        public static final int ID_2 = 4701;
        public static final int ID_3 = 4702;
    }

    public static class IdRange4600 {
        public static final int ID = 4600;
    }

    public static class IdRange4500 {
        public static final int ID = 4500;
    }

    public static class IdRange4400 {
        public static final int ID = 4400;
    }

    public static class IdRange4300 {
        public static final int ID = 4300;
    }

    public static class IdRange4200 {
        public static final int ID = 4200;
    }

    /**
     * Six consecutive values: ID_6 = 4100 + 5 = 4105.
     */
    public static class IdRange4100 {
        public static final int ID_1 = 4100;
        public static final int ID_2 = 4101;
        public static final int ID_3 = 4102;
        public static final int ID_4 = 4103;
        public static final int ID_5 = 4104;
        public static final int ID_6 = 4105;
    }

    public static class IdRange4000 {
        public static final int ID = 4000;
    }

    public static class IdRange3900 {
        public static final int ID = 3900;
    }

    public static class IdRange3800 {
        public static final int ID = 3800;
    }

    public static class IdRange3700 {
        public static final int ID = 3700;
    }

    /**
     * The only value in the 3000s on the tracked list: isTrackedPage(IdRange3600.ID) returns true.
     */
    public static class IdRange3600 {
        public static final int ID = 3600;
    }

    public static class IdRange3500 {
        public static final int ID = 3500;
    }

    public static class IdRange3400 {
        public static final int ID = 3400;
    }

    public static class IdRange3300 {
        public static final int ID = 3300;
    }

    /**
     * Three consecutive values, 3200 to 3202.
     */
    public static class IdRange3200 {
        public static final int ID_1 = 3200;
        public static final int ID_2 = 3201;
        public static final int ID_3 = 3202;
    }

    public static class IdRange3100 {
        public static final int ID = 3100;
    }

    public static class IdRange3000 {
        public static final int ID = 3000;
    }

    public static class IdRange2900 {
        public static final int ID = 2900;
    }

    public static class IdRange2800 {
        public static final int ID = 2800;
    }

    public static class IdRange2700 {
        public static final int ID = 2700;
    }

    public static class IdRange2600 {
        public static final int ID = 2600;
    }

    public static class IdRange2500 {
        public static final int ID = 2500;
    }

    public static class IdRange2400 {
        public static final int ID = 2400;
    }

    /**
     * Six consecutive values, so ID_6 = 2300 + 5 = 2305.
     */
    public static class IdRange2300 {
        public static final int ID_1 = 2300;
        public static final int ID_2 = 2301;
        public static final int ID_3 = 2302;
        public static final int ID_4 = 2303;
        public static final int ID_5 = 2304;
        public static final int ID_6 = 2305;
    }

    public static class IdRange2200 {
        public static final int ID = 2200;
    }

    public static class IdRange2100 {
        public static final int ID = 2100;
    }

    public static class IdRange2000 {
        public static final int ID = 2000;
    }

    /**
     * IdRange1900 through IdRange1000 all carry several values, except IdRange1400 and
     * IdRange1200, which hold only ID.
     */
    public static class IdRange1900 {
        public static final int ID_1 = 1900;
        public static final int ID_2 = 1901;
        public static final int ID_3 = 1902;
        public static final int ID_4 = 1903;
    }

    /**
     * Six consecutive values: ID_6 = 1800 + 5 = 1805.
     */
    public static class IdRange1800 {
        public static final int ID_1 = 1800;
        public static final int ID_2 = 1801;
        public static final int ID_3 = 1802;
        public static final int ID_4 = 1803;
        public static final int ID_5 = 1804;
        public static final int ID_6 = 1805;
    }

    /**
     * Six consecutive values, 1700 to 1705.
     */
    public static class IdRange1700 {
        public static final int ID_1 = 1700;
        public static final int ID_2 = 1701;
        public static final int ID_3 = 1702;
        public static final int ID_4 = 1703;
        public static final int ID_5 = 1704;
        public static final int ID_6 = 1705;
    }

    public static class IdRange1600 {
        public static final int ID_1 = 1600;
        public static final int ID_2 = 1601;
        public static final int ID_3 = 1602;
    }

    public static class IdRange1500 {
        public static final int ID_1 = 1500;
        public static final int ID_2 = 1501;
    }

    public static class IdRange1400 {
        public static final int ID = 1400;
    }

    public static class IdRange1300 {
        public static final int ID_1 = 1300;
        public static final int ID_2 = 1301;
    }

    public static class IdRange1200 {
        public static final int ID = 1200;
    }

    public static class IdRange1100 {
        public static final int ID_1 = 1100;
        public static final int ID_2 = 1101;
        public static final int ID_3 = 1102;
    }

    /**
     * Seven consecutive values, so ID_7 = 1000 + 6 = 1006.
     */
    public static class IdRange1000 {
        public static final int ID_1 = 1000;
        public static final int ID_2 = 1001;
        public static final int ID_3 = 1002;
        public static final int ID_4 = 1003;
        public static final int ID_5 = 1004;
        public static final int ID_6 = 1005;
        public static final int ID_7 = 1006;
    }

    /**
     * Six consecutive values, so ID_6 = 900 + 5 = 905.
     */
    public static class IdRange900 {
        public static final int ID_1 = 900;
        public static final int ID_2 = 901;
        public static final int ID_3 = 902;
        public static final int ID_4 = 903;
        public static final int ID_5 = 904;
        public static final int ID_6 = 905;
    }

    public static class IdRange800 {
        public static final int ID_1 = 800;
        public static final int ID_2 = 801;
        public static final int ID_3 = 802;
    }

    /**
     * IdRange700 and IdRange600 hold one ID each. IdRange500 down to IdRange100 hold several
     * values named from ID_1.
     */
    public static class IdRange700 {
        public static final int ID = 700;
    }

    public static class IdRange600 {
        public static final int ID = 600;
    }

    public static class IdRange500 {
        public static final int ID_1 = 500;
        public static final int ID_2 = 501;
    }

    /**
     * Three consecutive values, 400 to 402.
     */
    public static class IdRange400 {
        public static final int ID_1 = 400;
        public static final int ID_2 = 401;
        public static final int ID_3 = 402;
    }

    public static class IdRange300 {
        public static final int ID_1 = 300;
        public static final int ID_2 = 301;
    }

    /**
     * Eight consecutive values, so ID_8 = 200 + 7 = 207.
     */
    public static class IdRange200 {
        public static final int ID_1 = 200;
        public static final int ID_2 = 201;
        public static final int ID_3 = 202;
        public static final int ID_4 = 203;
        public static final int ID_5 = 204;
        public static final int ID_6 = 205;
        public static final int ID_7 = 206;
        public static final int ID_8 = 207;
    }

    /**
     * ID_1 = 100 is tracked, so isTrackedPage(100) is true and isTrackedPage(101) is false. With
     * nineteen values this ties IdRange6100 for the largest class.
     */
    public static class IdRange100 {
        public static final int ID_1 = 100;
        public static final int ID_2 = 101;
        public static final int ID_3 = 102;
        public static final int ID_4 = 103;
        public static final int ID_5 = 104;
        public static final int ID_6 = 105;
        /**
         * 106 is skipped, so from ID_7 on ID_n = 100 + n, giving ID_19 = 119.
         */
        public static final int ID_7 = 107;
        public static final int ID_8 = 108;
        public static final int ID_9 = 109;
        public static final int ID_10 = 110;
        public static final int ID_11 = 111;
        public static final int ID_12 = 112;
        public static final int ID_13 = 113;
        public static final int ID_14 = 114;
        public static final int ID_15 = 115;
        public static final int ID_16 = 116;
        public static final int ID_17 = 117;
        public static final int ID_18 = 118;
        public static final int ID_19 = 119;
    }

    /**
     * Named by its bounds rather than a base value, this is the only class whose values lie below
     * 100. ID_n = n + 1, so ID_1 = 2 and ID_10 = 11. None of these values is on the tracked list.
     */
    public static class IdRange2To11 {
        public static final int ID_1 = 2;
        public static final int ID_2 = 3;
        public static final int ID_3 = 4;
        public static final int ID_4 = 5;
        public static final int ID_5 = 6;
        public static final int ID_6 = 7;
        public static final int ID_7 = 8;
        public static final int ID_8 = 9;
        public static final int ID_9 = 10;
        public static final int ID_10 = 11;
    }
}
