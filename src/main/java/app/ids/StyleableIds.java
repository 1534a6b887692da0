/*
 * Groups int constants and int arrays of resource ids used to read styled attributes. The
 * BallPulseFooter and TitleView ints are positions within their arrays, copied from the generated
 * R class, so they follow the resources as built. The other values are literal compile-time
 * constants, copied into every class that reads them, so an edit takes effect only once those
 * classes are rebuilt.
 */
package app.ids;

import com.syravel.chat.R;

public final class StyleableIds {

    /**
     * slotA and slotB, 4 and 5, stand outside the run that slotD through slotT form below, and
     * they share their values with slotH and slotI.
     */
    public static final int slotA = 4;
    /**
     * slotA0 through slotO0 take 28 to 42 in letter order with no gaps, continuing the 2 to 27 run
     * of slotLowerA0 through slotLowerZ0; together the two runs cover 2 to 42.
     */
    public static final int slotA0 = 28;
    /**
     * slotA1 through slotD1 take 5 to 8 in letter order.
     */
    public static final int slotA1 = 5;
    public static final int slotB = 5;
    public static final int slotB0 = 29;
    public static final int slotB1 = 6;
    public static final int slotC0 = 30;
    public static final int slotC1 = 7;
    /**
     * slotD through slotT take 0 to 16 in letter order, seventeen values, the same count as the
     * entries of attrSetC and attrSetD. Any value used as an index must stay below the length of
     * the array it reads.
     */
    public static final int slotD = 0;
    public static final int slotD0 = 31;
    public static final int slotD1 = 8;
    public static final int slotE = 1;
    public static final int slotE0 = 32;
    public static final int slotF = 2;
    public static final int slotF0 = 33;
    public static final int slotG = 3;
    public static final int slotG0 = 34;
    public static final int slotH = 4;
    public static final int slotH0 = 35;
    public static final int slotI = 5;
    public static final int slotI0 = 36;
    public static final int slotJ = 6;
    public static final int slotJ0 = 37;
    public static final int slotK = 7;
    public static final int slotK0 = 38;
    public static final int slotL = 8;
    public static final int slotL0 = 39;
    public static final int slotM = 9;
    public static final int slotM0 = 40;
    public static final int slotN = 10;
    public static final int slotN0 = 41;
    public static final int slotO = 11;
    public static final int slotO0 = 42;
    public static final int slotP = 12;
    public static final int slotQ = 13;
    /**
     * slotQ0 through slotX0 run 0, 1, then 3 to 8, so no constant in this run holds 2.
     */
    public static final int slotQ0 = 0;
    public static final int slotR = 14;
    public static final int slotR0 = 1;
    public static final int slotS = 15;
    public static final int slotS0 = 3;
    public static final int slotT = 16;
    public static final int slotT0 = 4;
    public static final int slotU0 = 5;
    /**
     * slotV and slotW, like slotY and slotZ below, restart at 0 and 1.
     */
    public static final int slotV = 0;
    public static final int slotV0 = 6;
    public static final int slotW = 1;
    public static final int slotW0 = 7;
    public static final int slotX0 = 8;
    public static final int slotY = 0;
    public static final int slotZ = 1;
    /**
     * slotZ0 is 35 rather than extending a run, so it equals slotH0 and slotLowerH1. Equal
     * constants cannot both appear as case labels of one switch.
     */
    public static final int slotZ0 = 35;
    public static final int slotLowerA0 = 2;
    /**
     * slotLowerA1 is 51, the same as slotLowerO1. As an index it needs an array of at least 52
     * entries, and among the arrays here only attrSetY0, with 58, and attrSetB1, with 53, are that
     * long.
     */
    public static final int slotLowerA1 = 51;
    /**
     * slotLowerB and slotLowerC take 0 and 1, then slotLowerE through slotLowerU restart at 0 and
     * run to 16 in letter order.
     */
    public static final int slotLowerB = 0;
    public static final int slotLowerB0 = 3;
    public static final int slotLowerC = 1;
    public static final int slotLowerC0 = 4;
    /**
     * slotLowerC1 through slotLowerJ1 take 30 to 37. slotLowerK1 through slotLowerO1 then jump to
     * 47 to 51, so 38 to 46 are not used by this group.
     */
    public static final int slotLowerC1 = 30;
    public static final int slotLowerD0 = 5;
    public static final int slotLowerD1 = 31;
    public static final int slotLowerE = 0;
    public static final int slotLowerE0 = 6;
    public static final int slotLowerE1 = 32;
    public static final int slotLowerF = 1;
    public static final int slotLowerF0 = 7;
    public static final int slotLowerF1 = 33;
    public static final int slotLowerG = 2;
    public static final int slotLowerG0 = 8;
    public static final int slotLowerG1 = 34;
    public static final int slotLowerH = 3;
    public static final int slotLowerH0 = 9;
    public static final int slotLowerH1 = 35;
    public static final int slotLowerI = 4;
    public static final int slotLowerI0 = 10;
    public static final int slotLowerI1 = 36;
    public static final int slotLowerJ = 5;
    public static final int slotLowerJ0 = 11;
    public static final int slotLowerJ1 = 37;
    public static final int slotLowerK = 6;
    public static final int slotLowerK0 = 12;
    public static final int slotLowerK1 = 47;
    public static final int slotLowerL = 7;
    public static final int slotLowerL0 = 13;
    public static final int slotLowerL1 = 48;
    public static final int slotLowerM = 8;
    public static final int slotLowerM0 = 14;
    public static final int slotLowerM1 = 49;
    public static final int slotLowerN = 9;
    public static final int slotLowerN0 = 15;
    public static final int slotLowerN1 = 50;
    public static final int slotLowerO = 10;
    public static final int slotLowerO0 = 16;
    public static final int slotLowerO1 = 51;
    public static final int slotLowerP = 11;
    public static final int slotLowerP0 = 17;
    public static final int slotLowerQ = 12;
    public static final int slotLowerQ0 = 18;
    /**
     * slotLowerQ1 through slotLowerT1 restart at 0 and run to 3.
     */
    public static final int slotLowerQ1 = 0;
    public static final int slotLowerR = 13;
    public static final int slotLowerR0 = 19;
    public static final int slotLowerR1 = 1;
    public static final int slotLowerS = 14;
    public static final int slotLowerS0 = 20;
    public static final int slotLowerS1 = 2;
    public static final int slotLowerT = 15;
    public static final int slotLowerT0 = 21;
    public static final int slotLowerT1 = 3;
    public static final int slotLowerU = 16;
    public static final int slotLowerU0 = 22;
    public static final int slotLowerV0 = 23;
    /**
     * slotLowerV1 through slotLowerZ1 restart at 0 and run to 4, while slotLowerW through
     * slotLowerZ run 0 to 3 alongside them.
     */
    public static final int slotLowerV1 = 0;
    public static final int slotLowerW = 0;
    public static final int slotLowerW0 = 24;
    public static final int slotLowerW1 = 1;
    public static final int slotLowerX = 1;
    public static final int slotLowerX0 = 25;
    public static final int slotLowerX1 = 2;
    public static final int slotLowerY = 2;
    public static final int slotLowerY0 = 26;
    public static final int slotLowerY1 = 3;
    public static final int slotLowerZ = 3;
    public static final int slotLowerZ0 = 27;
    public static final int slotLowerZ1 = 4;

    /**
     * Each array below is in ascending order with no id repeated. Because a position picks an
     * entry by index, inserting or removing an id shifts every later entry.
     */
    public static final int[] attrSetA = {2130968652, 2130969475, 2130970088, 2130970089, 2130970138};
    /**
     * attrSetD holds seventeen consecutive ids, so position i reads 2130970035 + i; for example,
     * position 16 gives 2130970051.
     */
    public static final int[] attrSetD = {2130970035, 2130970036, 2130970037, 2130970038, 2130970039, 2130970040, 2130970041, 2130970042, 2130970043, 2130970044, 2130970045, 2130970046, 2130970047, 2130970048, 2130970049, 2130970050, 2130970051};
    /**
     * attrSetV holds six consecutive ids, so its positions run 0 to 5.
     */
    public static final int[] attrSetV = {2130968837, 2130968838, 2130968839, 2130968840, 2130968841, 2130968842};
    /**
     * attrSetC, like attrSetD, is seventeen consecutive ids, starting at 2130968943.
     */
    public static final int[] attrSetC = {2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959};
    /**
     * attrSetU and attrSetU1 begin with ids far smaller than the rest, and ascending order puts
     * those first.
     */
    public static final int[] attrSetU = {16843173, 2130969376};
    /**
     * attrSetX has 43 ids, and attrSetY0 holds all of them plus fifteen more. Positions therefore
     * differ between the two arrays after the first inserted id: 2130969997 is at 33 here but at
     * 42 in attrSetY0.
     */
    public static final int[] attrSetX = {16842913, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968992, 2130969051, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969997, 2130969999, 2130970000, 2130970001, 2130970011, 2130970026, 2130970027, 2130970028, 2130970029, 2130970422};
    /**
     * attrSetP0 has nine ids and shares the six from 2130968931 to 2130968936 with attrSetX.
     */
    public static final int[] attrSetP0 = {2130968735, 2130968743, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130969209};
    public static final int[] attrSetY0 = {16842913, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968992, 2130969051, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969997, 2130969999, 2130970000, 2130970001, 2130970011, 2130970026, 2130970027, 2130970028, 2130970029, 2130970261, 2130970262, 2130970263, 2130970264, 2130970265, 2130970268, 2130970422};
    /**
     * attrSetB1 is attrSetY0 without 2130968687, 2130968736, 2130968744, 2130969189 and
     * 2130970261, giving 53 entries. So 2130968688 sits at position 1 here but at 2 in attrSetY0.
     */
    public static final int[] attrSetB1 = {16842913, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968745, 2130968746, 2130968747, 2130968748, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968992, 2130969051, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969187, 2130969188, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969997, 2130969999, 2130970000, 2130970001, 2130970011, 2130970026, 2130970027, 2130970028, 2130970029, 2130970262, 2130970263, 2130970264, 2130970265, 2130970268, 2130970422};
    /**
     * Four entries, so valid positions are 0 to 3.
     */
    public static final int[] attrSetP1 = {2130969049, 2130969375, 2130969474, 2130969995};
    /**
     * Nine entries, so valid positions are 0 to 8.
     */
    public static final int[] attrSetU1 = {16842973, 16843033, 2130968857, 2130969200, 2130969488, 2130969490, 2130969491, 2130970296, 2130970298};

    /**
     * Attributes of BallPulseFooter and positions in that array.
     */
    public static final int[] BallPulseFooter = R.styleable.BallPulseFooter;
    /**
     * Both positions come from R, so they track the attribute order the build assigns rather than
     * a fixed number.
     */
    public static final int BallPulseFooter_normalColor = R.styleable.BallPulseFooter_bpf_normalColor;
    public static final int BallPulseFooter_activeColor = R.styleable.BallPulseFooter_bpf_activeColor;

    /**
     * Attributes of TitleView and positions in that array.
     */
    public static final int[] titleView = R.styleable.TitleView;
    /**
     * Each of these positions is valid only against the titleView array; against another array it
     * would pick whatever attribute sits at that index.
     */
    public static final int titleViewColor = R.styleable.TitleView_tb_color;
    public static final int titleViewTitleColor = R.styleable.TitleView_tb_titleColor;
    public static final int titleViewOperateColor = R.styleable.TitleView_tb_operateColor;
    public static final int titleViewBackColor = R.styleable.TitleView_tb_backColor;
    public static final int titleViewTitle = R.styleable.TitleView_tb_title;
    public static final int titleViewOperateText = R.styleable.TitleView_tb_operate;
    public static final int titleViewOperateIcon = R.styleable.TitleView_tb_icon;
    /**
     * This position and the one below point at platform attributes held in the same array as the
     * tb_ ones, so the back icon is read from android:src.
     */
    public static final int titleViewFitsSystemWindows = R.styleable.TitleView_android_fitsSystemWindows;
    public static final int titleViewBackIcon = R.styleable.TitleView_android_src;
}
