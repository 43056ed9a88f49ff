package unnamed;

final class CodeTableProfile extends CodeTableBase {
    CodeTableProfile() {
        super(false, 1558, 620, 22, 22, 36, -1, 62);
    }

    @Override
    public int codeForIndex(int ix) {
        // Indexes up to and including 8 give 156; from 9 on, 155.
        return ix <= 8 ? 156 : 155;
    }

    @Override
    public int getLimit() {
        return 10;
    }
}
