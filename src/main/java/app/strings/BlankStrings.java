package app.strings;

public class BlankStrings {

    private static final String[] charTable = {
            "",
    };

    private static final String[] tripleBlank = {
            "",
            "",
            "",
    };

}
