/*
 * Keeps three attribute-id arrays together with int constants that name positions in them. Each
 * index constant equals the number in its name and fits only the array sharing its prefix:
 * primaryIndex0 to 31 cover the 32 primary entries, secondaryIndex0 to 5 the 6 secondary ones, and
 * filteredIndex0 to 24 the 25 filtered ones. Constants are used by value, so their interleaved
 * declaration order changes nothing.
 */
package app.res.ids;

/**
 * Styleable attribute id arrays and the index of each attribute within them.
 */
public final class AttrIds {
    /**
     * Constants from different families can share a value yet select different ids: primaryIndex3
     * picks 0x7f0406c2, while filteredIndex3 picks 0x7f0406ca.
     */
    public static final int primaryIndex25 = 25;
    public static final int primaryIndex26 = 26;
    public static final int primaryIndex27 = 27;
    public static final int primaryIndex28 = 28;
    public static final int primaryIndex29 = 29;
    public static final int primaryIndex30 = 30;
    public static final int primaryIndex31 = 31;
    public static final int secondaryIndex0 = 0;
    public static final int secondaryIndex1 = 1;
    public static final int secondaryIndex2 = 2;
    public static final int secondaryIndex3 = 3;
    public static final int secondaryIndex4 = 4;
    public static final int secondaryIndex5 = 5;
    public static final int filteredIndex0 = 0;
    public static final int filteredIndex1 = 1;
    public static final int filteredIndex2 = 2;
    public static final int filteredIndex3 = 3;
    public static final int filteredIndex4 = 4;
    public static final int filteredIndex5 = 5;
    public static final int filteredIndex6 = 6;
    public static final int filteredIndex7 = 7;
    public static final int filteredIndex8 = 8;
    public static final int filteredIndex9 = 9;
    public static final int filteredIndex10 = 10;
    public static final int filteredIndex11 = 11;
    public static final int primaryIndex0 = 0;
    public static final int filteredIndex12 = 12;
    public static final int primaryIndex1 = 1;
    public static final int filteredIndex13 = 13;
    public static final int primaryIndex2 = 2;
    public static final int filteredIndex14 = 14;
    public static final int primaryIndex3 = 3;
    public static final int filteredIndex15 = 15;
    public static final int primaryIndex4 = 4;
    public static final int filteredIndex16 = 16;
    public static final int primaryIndex5 = 5;
    public static final int filteredIndex17 = 17;
    public static final int primaryIndex6 = 6;
    public static final int filteredIndex18 = 18;
    public static final int primaryIndex7 = 7;
    public static final int filteredIndex19 = 19;
    public static final int primaryIndex8 = 8;
    public static final int filteredIndex20 = 20;
    public static final int primaryIndex9 = 9;
    public static final int filteredIndex21 = 21;
    public static final int primaryIndex10 = 10;
    public static final int filteredIndex22 = 22;
    public static final int primaryIndex11 = 11;
    public static final int filteredIndex23 = 23;
    public static final int primaryIndex12 = 12;
    public static final int filteredIndex24 = 24;
    public static final int primaryIndex13 = 13;
    public static final int primaryIndex14 = 14;
    public static final int primaryIndex15 = 15;
    public static final int primaryIndex16 = 16;
    public static final int primaryIndex17 = 17;
    public static final int primaryIndex18 = 18;
    public static final int primaryIndex19 = 19;
    public static final int primaryIndex20 = 20;
    public static final int primaryIndex21 = 21;
    public static final int primaryIndex22 = 22;
    public static final int primaryIndex23 = 23;
    public static final int primaryIndex24 = 24;

    /**
     * Entries rise by one except that 0x7f0406d4 is absent, so from index 21 on each position is
     * one less than the id's distance from 0x7f0406bf; 0x7f0406d5 sits at index 21, not 22. Adding
     * or removing an entry shifts every later position, and the matching index constants must move
     * with it.
     */
    public static final int[] attrIdsPrimary = {
        0x7f0406bf, 0x7f0406c0, 0x7f0406c1, 0x7f0406c2,
        0x7f0406c3, 0x7f0406c4, 0x7f0406c5, 0x7f0406c6,
        0x7f0406c7, 0x7f0406c8, 0x7f0406c9, 0x7f0406ca,
        0x7f0406cb, 0x7f0406cc, 0x7f0406cd, 0x7f0406ce,
        0x7f0406cf, 0x7f0406d0, 0x7f0406d1, 0x7f0406d2,
        0x7f0406d3, 0x7f0406d5, 0x7f0406d6, 0x7f0406d7,
        0x7f0406d8, 0x7f0406d9, 0x7f0406da, 0x7f0406db,
        0x7f0406dc, 0x7f0406dd, 0x7f0406de, 0x7f0406df
    };

    /**
     * Six consecutive ids, one per secondaryIndex constant.
     */
    public static final int[] attrIdsSecondary = {
        0x7f040374, 0x7f040375, 0x7f040376, 0x7f040377,
        0x7f040378, 0x7f040379
    };

    /**
     * Not a subset of the primary array: 0x7f0406c2 through 0x7f0406c9 are left out, while
     * 0x7f0406d4, which the primary array lacks, appears at index 13. Look ids up here only with
     * filteredIndex constants; 0x7f0406ca is filteredIndex3 here but primaryIndex11 in the primary
     * array.
     */
    public static final int[] attrIdsFiltered = {
        0x7f0406bf, 0x7f0406c0, 0x7f0406c1,
        0x7f0406ca, 0x7f0406cb, 0x7f0406cc, 0x7f0406cd,
        0x7f0406ce, 0x7f0406cf, 0x7f0406d0, 0x7f0406d1,
        0x7f0406d2, 0x7f0406d3, 0x7f0406d4, 0x7f0406d5,
        0x7f0406d6, 0x7f0406d7, 0x7f0406d8, 0x7f0406d9,
        0x7f0406da, 0x7f0406db, 0x7f0406dc, 0x7f0406dd,
        0x7f0406de, 0x7f0406df
    };
}
