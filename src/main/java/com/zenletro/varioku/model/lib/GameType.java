/*
 * A catalogue of the puzzle variants the app knows. Each constant carries four fixed strings: a
 * compact id, a short display name, a full name and the rules text shown to the player. The
 * strings are set once through the constructor and are only read back through the getters.
 * fromShortName turns a short name back into a constant by scanning values() in declaration order,
 * and falls back to UNSUPPORTED when nothing matches, so callers always get a constant and never
 * null.
 */
package com.zenletro.varioku.model.lib;

public enum GameType {
    /**
     * Fallback returned by fromShortName for unknown or null input, and its rules text is empty.
     * Its short name is "Unsupported", so looking up that exact string also lands here, by a
     * direct match.
     */
    UNSUPPORTED("Unsupported","Unsupported", "Unsupported", ""),
    /**
     * Most variants below open their rules with a reference to Classic and then add extra
     * constraints. The full base rule text appears only in CLASSIC and the three Jigsaw variants.
     */
    AK("AK", "Anti Knight", "Anti Knight Sudoku", "Rules of Classic Sudoku apply. Additionally a " +
            "digit cannot repeat in a cell which is at a Knight's step, as in chess, from itself."),
    /**
     * Combines the Killer cage rule with the anti-knight rule of AK. The text restates both rules
     * rather than pointing to those constants, so wording changes in KILLER or AK do not carry
     * over here.
     */
    AKKILLER("AKKiller", "Anti-Knight Killer", "Anti-Knight Killer Sudoku",
            "Rules of Classic Sudoku apply. Additionally, sum of the digits in the marked cages is " +
                    "equal to the the number mentioned in the top left corner of the cage. No digit " +
                    "can repeat within a cage. Also, digits do not repeat at a cell which is at a " +
                    "knight's step from itself."),
    /**
     * Limits each diagonal to three distinct digits, the opposite of DIAG, where a nine-cell
     * diagonal without repeats holds nine different digits.
     */
    ANTIDIAG("AntiDiag", "Anti Diagonal", "Anti Diagonal Sudoku",
            "Rules of Classic Sudoku apply. Additionally, each main marked diagonal can contain " +
                    "only three digits."),
    ANTIDIAGNC("AntiDiagNC", "Anti Diagonal NC", "Anti Diagonal Non-Consecutive Sudoku",
            "Rules of Classic Sudoku apply. Additionally, each main marked diagonal can contain " +
                    "only three digits. Also Orthogonally adjacent cells cannot contain consecutive digits."),
    ARROW("Arrow", "Arrow", "Arrow Sudoku",
            "Rules of Classic Sudoku apply. Additionally, digits in a circle are equal to the sum " +
                    "of the digits on the arrow originating from that cell. Digits may repeat on the arrow."),
    CD("CD", "Center Dot", "Center Dot Sudoku",
            "Rules of Classic Sudoku apply. Additionally, the marked central cells of each 3x3 box " +
                    "contains distinct digits 1 to 9."),
    /**
     * Its full name is just "Classic", without the "Sudoku" suffix most full names carry, so code
     * must not assume getName ends in that word.
     */
    CLASSIC("Classic", "Classic", "Classic", "Fill the grid such that every row, column and 3x3 "
            + "outlined box contains digits 1 to 9 without any repetition."),
    /**
     * Every consecutive border is marked here, so an unmarked border means the pair is not
     * consecutive. CONSPAIRS below states that only some pairs are circled.
     */
    CONSECUTIVE("Consecutive", "Consecutive", "Consecutive Sudoku",
            "Rules of Classic Sudoku apply. Additionally, if two orthogonally adjacent cells are " +
                    "consecutive, then there is a thick line on the border shared by such cells. All " +
                    "such possible borders are marked."),
    CONSPAIRS("ConsPairs", "Consecutive Pairs", "Consecutive Pairs Sudoku",
            "Rules of Classic Sudoku apply. Additionally, Additionally, if a circle is given between " +
                    "two adjacent cells, then the two numbers in those cells must be consecutive. " +
                    "(Note: not all circles are given; adjacent cells without a circle may contain " +
                    "either consecutive numbers or nonconsecutive numbers.)"),
    DIAG("Diag", "Diagonal", "Diagonal Sudoku",
            "Rules of Classic Sudoku apply. Additionally, digits do not repeat on the two marked diagonals."),
    DIAGAK("DiagAK", "Diagonal Anti-Knight", "Diagonal Anti-Knight Sudoku",
            "Rules of Classic Sudoku apply. Additionally, digits do not repeat on the two marked " +
                    "Diagonals. Also a digit cannot repeat at a cell which is at a knight's step, as " +
                    "in chess, from itself."),
    DIFFERENCE("Difference", "Difference", "Difference Sudoku",
            "Rules of Classic Sudoku apply. Additionally, digits given between two cells signifies " +
                    "the difference between the two digits in those two cells."),
    DISJOINT("Disjoint", "Disjoint", "Disjoint Sudoku",
            "Rules of Classic Sudoku apply. Additionally, each relative cell position in the 3x3 " +
                    "boxes cannot contain the same digit."),
    DISJOINTUT("DisjointUT", "Disjoint Untouch", "Disjoint Untouch Sudoku",
            "Rules of Classic Sudoku apply. Additionally, each relative cell position in the 3x3 " +
                    "boxes cannot contain the same digit. Also, neighbouring cells cannot contain the " +
                    "same digit."),
    /**
     * Example: a circled 3 between cells holding 2 and 6 is satisfied, because 6 / 2 = 3 with no
     * remainder.
     */
    DIVISION("Division", "Division", "Division Sudoku",
            "Rules of Classic Sudoku apply. Additionally, the circled number between two cells " +
                    "indicates the quotient when the larger digit is divided by the smaller digit. " +
                    "The remainder should always be zero."),
    DNC("DNC", "Diagonally NC", "Diagonally Non-Consecutive Sudoku",
            "Rules of Classic Sudoku apply. Additionally cells which are diagonally adjacent to each " +
                    "other other cannot contain consecutive digits."),
    /**
     * ER and WINDOKU have word-for-word identical rules text; only their ids and names tell them
     * apart.
     */
    ER("ER", "Extra Region", "Extra Region Sudoku",
            "Rules of Classic Sudoku apply. Additionally, each marked region contains digits 1 to 9 " +
                    "without any repetition."),
    EVEN("Even", "Even", "Even Sudoku",
            "Rules of Classic Sudoku apply. Additionally, colored cells can contain only even digits. " +
                    "Non-Colored cells can contain odd or even digits."),
    /**
     * The id "Inequality" differs from the short name "Greater Than", so passing the id to
     * fromShortName yields UNSUPPORTED.
     */
    INEQUALITY("Inequality", "Greater Than", "Greater Than Sudoku",
            "Rules of Classic Sudoku apply. Additionally, There are 'greater than' (>) and 'less than' " +
                    "(<) signs. The cell with the open end of the sign should be greater than the " +
                    "cell with the closed end of the sign."),
    /**
     * The three Jigsaw variants state their full rules instead of referring to Classic, because
     * their text replaces the 3x3 boxes with irregular regions.
     */
    IRREGULAR("Irregular", "Jigsaw", "Jigsaw Sudoku",
            "Fill the grid such that every row, every column and every irregularly shaped bold "
                    + "outlined regions contain the digits 1 to 9 without any repetition."),
    IRREGULAROE("IrregularOE", "Jigsaw Odd Even", "Jigsaw Odd Even Sudoku",
            "Fill the grid such that every row, every column and every irregularly shaped bold "
                    + "outlined regions contain the digits 1 to 9 without any repetition. Also cells "
                    + "with shaded squares can contain only even digits."),
    IRREGULARWIN("IrregularWin", "Jigsaw Windoku", "Jigsaw Windoku",
            "Fill the grid such that every row, every column and every irregularly shaped bold "
                    + "outlined regions contain the digits 1 to 9 without any repetition. "
                    + "Additionally, each marked region contains digits 1 to 9 without any repetition."),
    KILLER("Killer", "Killer", "Killer Sudoku",
            "Rules of Classic Sudoku apply. Additionally, sum of the digits in the marked cages is " +
                    "equal to the the number mentioned in the top left corner of the cage. No digit " +
                    "can repeat within a cage."),
    /**
     * Example of the dot rule at 1 and 2: they differ by 1, and 1 is half of 2, so either dot may
     * sit between them.
     */
    KROPKI("Kropki", "Kropki", "Kropki Sudoku",
            "Rules of Classic Sudoku apply. Additionally, If the absolute difference between two digits " +
                    "in neighbouring cells equals 1, then they're separated by a white dot. If the " +
                    "digit in a cell is half of the digit in a neighbouring cell, then they're " +
                    "separated by a dark dot. The dot staying between '1' and '2' can have " +
                    "any of these dots."),
    NC("NC", "NC", "Non Consecutive Sudoku",
            "Rules of Classic Sudoku apply. Additionally cells which are orthogonally adjacent to each " +
                    "other other cannot contain consecutive digits."),
    NCAK("NCAK", "NC Anti Knight", "Non Consecutive Anti Knight Sudoku",
            "Rules of Classic Sudoku apply. Additionally cells which are orthogonally adjacent to each " +
                    "other other cannot contain consecutive digits. Also a digit cannot repeat at a knight's step from itself."),
    NCKILLER("NCKiller", "NC Killer", "Non-Consecutive Killer Sudoku",
            "Rules of Classic Sudoku apply. Additionally, sum of the digits in the marked cages is " +
                    "equal to the the number mentioned in the top left corner of the cage. No digit " +
                    "can repeat within a cage. Also, orthogonally adjacent cells cannot contain " +
                    "consecutive digits."),
    ODD("Odd", "Odd", "Odd Sudoku",
            "Rules of Classic Sudoku apply. Additionally, cells with a circle can contain only odd " +
                    "digits. Non-colored cells can contain odd or even digits."),
    OE("OE", "Odd Even", "Odd Even Sudoku",
            "Rules of Classic Sudoku apply. Additionally, cells with a square can contain only even " +
                    "digits and cells with a circle can contain only odd digits. Non-colored cells can " +
                    "contain odd or even digits."),
    PALINDROME("Palindrome", "Palindrome", "Palindrome Sudoku",
            "Rules of Classic Sudoku apply. Additionally, digits on the given line read the same" +
                    " when red from either direction on the line."),
    RENBAN("Renban", "Renban", "Renban Sudoku",
            "Rules of Classic Sudoku apply. Additionally, each marked region contains consecutive digits " +
                    "in any order and not necessarily in sequential order."),
    SEQUENCE("Sequence", "Sequence", "Sequence Sudoku",
            "Rules of Classic Sudoku apply. Additionally, digits along the given lines are in an " +
                    "arithmetic progression. The difference between two sequential digits along the " +
                    "line will always be the same."),
    /**
     * Example clue: a row starting 3, 5, 9 seen from the left shows three skyscrapers, because
     * each of 3, 5 and 9 is taller than everything before it and 9 hides all the rest.
     */
    SKYS("Skys", "Skyscraper", "Skyscraper Sudoku",
            "Rules of Classic Sudoku apply. Additionally, Each number represents the height of the " +
                    "skyscraper in each cell. The digits outside the grid indicate the number of " +
                    "skyscrapers seen from the corresponding direction. Higher numbers hide smaller numbers."),
    SM("SM", "Slot Machine", "Slot Machine Sudoku",
            "Rules of Classic Sudoku apply. Additionally, the digits along the three shaded strips " +
                    "must follow the same cyclic sequence. (For example, if 123456789 in one column, it " +
                    "can be 345678912 in another column.)"),
    THERMO("Thermo", "Thermo", "Thermo Sudoku",
            "Rules of Classic Sudoku apply. Additionally, in the thermometer shaped cells, the digits " +
                    "are always in an increasing order in the direction from the bulb to the flat end."),
    /**
     * The three markings split 1 to 9 into disjoint groups of three, so a cell's marking alone
     * narrows it to three candidates before any other rule applies.
     */
    TRIO("Trio", "Trio", "Trio Sudoku",
            "Rules of Classic Sudoku apply. Additionally, cells with a circle can contain only digits "
                    +"1,2,3 and cells with a square can contain only digits 4,5,6 and non-colored cells "
                    +"can contain only the digits 7,8,9."),
    TRIONC("TrioNC", "Trio NC", "Trio Non-Consecutive Sudoku",
            "Rules of Classic Sudoku apply. Additionally, cells with a circle can contain only digits "
                    +"1,2,3 and cells with a square can contain only digits 4,5,6 and non-colored cells "
                    +"can contain only the digits 7,8,9. Also orthogonally adjacent cells cannot " +
                    "contain consecutive digits."),
    UNTOUCH("Untouch", "Untouch", "Untouch Sudoku",
            "Rules of Classic Sudoku apply. Additionally, neighbour cells cannot contain the same digit."),
    WINDOKU("Windoku", "Windoku", "Windoku",
            "Rules of Classic Sudoku apply. Additionally, each marked region contains digits 1 to 9 " +
                    "without any repetition."),
    /**
     * All X and V marks are given. For example, adjacent cells holding 2 and 3 (sum 5) always
     * carry a V, and an unmarked pair can sum to neither 5 nor 10.
     */
    XV("XV", "XV", "XV Sudoku",
            "Rules of Classic Sudoku apply. Additionally, All adjacent cells with two digits " +
                    "summing to 5 are marked by V, while those summing to 10 are marked by X. " +
                    "All possible Xs and Vs are marked.");

    /**
     * All four fields are assigned only in the constructor and exposed only through getters, so
     * each constant's strings stay as declared.
     */
    private String id;
    /**
     * Display label and the key matched by fromShortName. Every constant's short name is distinct,
     * which keeps that lookup unambiguous.
     */
    private String shortName;
    /**
     * Full display name. It is not a lookup key and does not always end in "Sudoku" (CLASSIC,
     * WINDOKU, IRREGULARWIN).
     */
    private String name;
    /**
     * Player-facing rules; empty only for UNSUPPORTED.
     */
    private String rules;
    /**
     * Argument order is id, short name, full name, rules, matching the four strings in each
     * constant declaration above.
     */
    GameType(String id, String shortName, String name, String rules) {
        this.id = id;
        this.shortName = shortName;
        this.name = name;
        this.rules = rules;
    }

    /**
     * Compact identifier. It equals the short name for some constants (Arrow, Classic, Killer, NC)
     * but not for others (AK versus "Anti Knight").
     */
    public String getId() {
        return id;
    }

    public String getShortName() {
        return shortName;
    }

    public String getName() {
        return name;
    }

    public String getRules() {
        return rules;
    }

    /**
     * A case-sensitive linear scan over values() that compares each constant's short name with
     * equals. A null argument never matches, because every stored short name is a non-null
     * literal. Example: fromShortName("Anti Knight") returns AK, while fromShortName("AK") returns
     * UNSUPPORTED, because "AK" is AK's id, not its short name.
     */
    public static GameType fromShortName(String shortName) {
        for(GameType type: values()) {
            if(type.getShortName().equals(shortName)) {
                return type;
            }
        }
        // Reached when no short name matched, including differently cased input such as "classic".
        return UNSUPPORTED;
    }
}
