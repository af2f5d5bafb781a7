package ru.elletra.push.sdk;

public final class R {

    public static final class drawable{
    }

    public static final class layout{
    }

    public static final class id{
    }

    public static final class styleable{
        public static final int[] styleableAttrs01 = {
            2130968712,
            2130968724,
            2130968726,
            2130969080,
            2130969081,
            2130969082,
            2130969083,
            2130969084,
            2130969085,
            2130969184,
            2130969230,
            2130969231,
            2130969294,
            2130969507,
            2130969527,
            2130969535,
            2130969536,
            2130969540,
            2130969623,
            2130969679,
            2130969844,
            2130970028,
            2130970147,
            2130970174,
            2130970175,
            2130970450,
            2130970454,
            2130970629,
            2130970645};
        public static final int[] styleableAttrs02 = {
            16842931};
        public static final int[] styleableAttrs03 = {
            16843071};
        public static final int[] styleableAttrs04 = {};
        public static final int[] styleableAttrs05 = {
            2130968712,
            2130968724,
            2130968991,
            2130969507,
            2130970454,
            2130970645};
        public static final int[] styleableAttrs06 = {
            2130969333,
            2130969630};
        public static final int[] styleableAttrs07 = {
            16842994,
            2130968810,
            2130968821,
            2130969832,
            2130969833,
            2130970022,
            2130970335,
            2130970347};
        public static final int[] styleableAttrs08 = {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533};
        public static final int[] styleableAttrs09 = {
            16842960,
            16843161};
        public static final int[] styleableAttrs10 = {
            16843161,
            16843849,
            16843850,
            16843851};
        public static final int[] styleableAttrs11 = {
            16843033,
            2130970399,
            2130970626,
            2130970627};
        public static final int[] styleableAttrs12 = {
            16843074,
            2130970603,
            2130970604,
            2130970605};
        public static final int[] styleableAttrs13 = {
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667};
        public static final int[] styleableAttrs14 = {
            16842804,
            2130968705,
            2130968706,
            2130968707,
            2130968708,
            2130968709,
            2130969260,
            2130969261,
            2130969262,
            2130969263,
            2130969265,
            2130969266,
            2130969267,
            2130969268,
            2130969298,
            2130969415,
            2130969456,
            2130969466,
            2130969712,
            2130969822,
            2130970514,
            2130970569};
        public static final int[] styleableAttrs15 = {
            16842839,
            16842926,
            2130968591,
            2130968592,
            2130968593,
            2130968594,
            2130968595,
            2130968596,
            2130968597,
            2130968598,
            2130968599,
            2130968600,
            2130968601,
            2130968602,
            2130968603,
            2130968605,
            2130968606,
            2130968607,
            2130968608,
            2130968609,
            2130968610,
            2130968611,
            2130968612,
            2130968613,
            2130968614,
            2130968615,
            2130968616,
            2130968617,
            2130968618,
            2130968619,
            2130968620,
            2130968621,
            2130968622,
            2130968623,
            2130968652,
            2130968665,
            2130968666,
            2130968667,
            2130968668,
            2130968703,
            2130968767,
            2130968796,
            2130968797,
            2130968798,
            2130968799,
            2130968800,
            2130968829,
            2130968830,
            2130968911,
            2130968922,
            2130969006,
            2130969007,
            2130969008,
            2130969010,
            2130969011,
            2130969012,
            2130969013,
            2130969038,
            2130969040,
            2130969063,
            2130969099,
            2130969220,
            2130969225,
            2130969226,
            2130969236,
            2130969241,
            2130969280,
            2130969281,
            2130969286,
            2130969287,
            2130969289,
            2130969535,
            2130969610,
            2130969828,
            2130969829,
            2130969830,
            2130969831,
            2130969834,
            2130969835,
            2130969836,
            2130969837,
            2130969838,
            2130969839,
            2130969840,
            2130969841,
            2130969842,
            2130970092,
            2130970093,
            2130970094,
            2130970146,
            2130970148,
            2130970211,
            2130970217,
            2130970218,
            2130970219,
            2130970278,
            2130970284,
            2130970286,
            2130970287,
            2130970380,
            2130970384,
            2130970472,
            2130970537,
            2130970539,
            2130970540,
            2130970541,
            2130970543,
            2130970544,
            2130970545,
            2130970546,
            2130970557,
            2130970558,
            2130970651,
            2130970652,
            2130970655,
            2130970656,
            2130970730,
            2130970753,
            2130970754,
            2130970755,
            2130970756,
            2130970757,
            2130970758,
            2130970759,
            2130970760,
            2130970761,
            2130970762};
        public static final int[] styleableAttrs16 = {
            2130968674};
        public static final int[] styleableAttrs17 = {
            2130970209,
            2130970315};
        public static final int[] styleableAttrs18 = {
            16843173,
            16843551,
            16844359,
            2130968675,
            2130969704};
        public static final int[] styleableAttrs19 = {
            16843015,
            2130968801,
            2130968833,
            2130968834};
        public static final int[] styleableAttrs20 = {
            2130969703,
            2130970424};
        public static final int[] styleableAttrs21 = {
            16842931,
            2130969724,
            2130969725,
            2130969726,
            2130969775,
            2130969788,
            2130969789};
        public static final int[] styleableAttrs22 = {
            2130968691,
            2130968692,
            2130968747,
            2130969005,
            2130969264,
            2130969483,
            2130970379,
            2130970584};
        public static final int[] styleableAttrs23 = {
            2130969457,
            2130969458,
            2130969459,
            2130969460,
            2130969461,
            2130969462,
            2130969463,
            2130969464};
        public static final int[] styleableAttrs24 = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969455,
            2130969465,
            2130969466,
            2130969467,
            2130970706};
        public static final int[] styleableAttrs25 = {
            16842755,
            16842960,
            16842961};
        public static final int[] styleableAttrs26 = {
            16842755,
            16842961};
        public static final int[] styleableAttrs27 = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051};
        public static final int[] styleableAttrs28 = {
            16843173,
            16844052};
        public static final int[] styleableAttrs29 = {
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130969231,
            2130969239,
            2130969947,
            2130970326};
        public static final int[] styleableAttrs30 = {
            16842931,
            16842996,
            16842997,
            16843137};
        public static final int[] styleableAttrs31 = {
            16843436,
            16843437};
        public static final int[] styleableAttrs32 = {
            2130968946,
            2130969561,
            2130969562};
        public static final int[] styleableAttrs33 = {
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232};
        public static final int[] styleableAttrs34 = {
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130968604,
            2130968624,
            2130968626,
            2130968676,
            2130969079,
            2130969555,
            2130969556,
            2130970056,
            2130970320,
            2130970658};
        public static final int[] styleableAttrs35 = {
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130970163,
            2130970444};
        public static final int[] styleableAttrs36 = {
            16843126,
            16843465,
            2130970070};
        public static final int[] styleableAttrs37 = {
            2130970415};
        public static final int[] styleableAttrs38 = {
            2130970081,
            2130970088};
        public static final int[] styleableAttrs39 = {
            16842804,
            16842970,
            16843039,
            16843087,
            16843088,
            16843296,
            16843364,
            2130968682,
            2130968683,
            2130968704,
            2130968711,
            2130968727,
            2130968984,
            2130969068,
            2130969204,
            2130969486,
            2130969505,
            2130969526,
            2130969557,
            2130969719,
            2130970207,
            2130970208,
            2130970275,
            2130970276,
            2130970277,
            2130970449,
            2130970460,
            2130970721,
            2130970737};
        public static final int[] styleableAttrs40 = {
            2130968828,
            2130969047,
            2130970261};
        public static final int[] styleableAttrs41 = {
            16842930,
            16843126,
            16843131,
            16843362,
            2130970147,
            2130970385};
        public static final int[] styleableAttrs42 = {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533};
        public static final int[] styleableAttrs43 = {
            16843161};
        public static final int[] styleableAttrs44 = {
            16843044,
            16843045,
            16843074,
            2130970334,
            2130970392,
            2130970468,
            2130970469,
            2130970473,
            2130970595,
            2130970596,
            2130970597,
            2130970667,
            2130970679,
            2130970680};
        public static final int[] styleableAttrs45 = {
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130969456,
            2130969466,
            2130970514,
            2130970569};
        public static final int[] styleableAttrs46 = {
            16842927,
            16843072,
            2130968808,
            2130968992,
            2130968993,
            2130969080,
            2130969081,
            2130969082,
            2130969083,
            2130969084,
            2130969085,
            2130969844,
            2130969846,
            2130969935,
            2130969948,
            2130970024,
            2130970025,
            2130970026,
            2130970147,
            2130970450,
            2130970452,
            2130970453,
            2130970575,
            2130970629,
            2130970633,
            2130970634,
            2130970635,
            2130970636,
            2130970637,
            2130970638,
            2130970642,
            2130970643};
        public static final int[] styleableAttrs47 = {
            16842752,
            16842970,
            2130970083,
            2130970086,
            2130970583};
        public static final int[] styleableAttrs48 = {
            16842964,
            2130968727,
            2130968728};
        public static final int[] styleableAttrs49 = {
            16842960,
            16842994,
            16842995};
    }

    public static final class string extends ru.lantero.Prometheus.R.string {

        public static final int string01 = 2132020511;
        public static final int string02 = 2132020512;
        public static final int string03 = 2132021155;
        public static final int string04 = 2132021165;
        public static final int string05 = 2132021166;
        public static final int string06 = 2132021167;
        public static final int string07 = 2132021168;
        public static final int string08 = 2132021169;
        public static final int string09 = 2132021170;
        public static final int string10 = 2132021171;
        public static final int string11 = 2132021172;
        public static final int string12 = 2132021173;
        public static final int string13 = 2132021174;
        public static final int string14 = 2132021175;
        public static final int string15 = 2132021176;
        public static final int string16 = 2132021177;
        public static final int string17 = 2132021187;
        public static final int string18 = 2132021188;
        public static final int string19 = 2132021189;
        public static final int string20 = 2132021190;
    }

    public static final class style{
    }

    public static final class color{
    }

    public static final class anim{
    }

    public static final class integer{
    }

    public static final class bool{
    }

    public static final class interpolator{
    }

    public static final class dimen{
    }

    public static final class raw{
    }

    public static final class attr{
    }

}
