package app.strings;

// Lookup tables and the decode method that rebuilds a string from packed table ranges.
// The index table tripleBlank is declared with the class's other members.
public class BlankStrings {
    
    private static final String[] charTable = {
        "",
    };
    
    private static final String[] offsetTable = {
        "",
    };
    
    public static String decode(int tripleId) {
        int tripleChunk1 = tripleId / 4096;
        int tripleOffset1 = tripleId % 4096;
        tripleId++;
        int tripleChunk2 = tripleId / 4096;
        int tripleOffset2 = tripleId % 4096;
        String chunk = offsetTable[tripleChunk1];
        String nextChunk = offsetTable[tripleChunk2];
        // Each offset is stored as two chars: low 16 bits first, then high 16 bits.
        int offset1 = ((int) chunk.charAt(tripleOffset1 * 2)) | (((int) chunk.charAt(tripleOffset1 * 2 + 1)) << 16);
        int offset2 = ((int) nextChunk.charAt(tripleOffset2 * 2)) | (((int) nextChunk.charAt(tripleOffset2 * 2 + 1)) << 16);
        int length = offset2 - offset1;
        char[] result = new char[length];
        for(int i = 0; i < length; i++) {
            int index = i + offset1;
            int chunkIndex = index / 8192;
            int chunkOffset = index % 8192;
            int tripleIndex = (int) tripleBlank[chunkIndex].charAt(chunkOffset);
            int innerChunkIndex = tripleIndex / 8192;
            int innerChunkOffset = tripleIndex % 8192;
            String innerChunk = charTable[innerChunkIndex];
            result[i] = innerChunk.charAt(innerChunkOffset);
        }
        return new String(result);
    }
}
