package unnamed;

/**
 * A plain item holder. Every field may be null, and fields are package-private, so the same
 * package can set them directly.
 */
public class ItemRecord {
    String title, subtitle, code, imageUrl, brand, category, barcode, unit, note;

    /**
     * Only the note getter is null-safe and returns "" instead of null. The other getters return
     * stored values as they are, null included.
     */
    public String getNote() {
        return note == null ? "" : note;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBrand() {
        return brand;
    }

    public String getCategory() {
        return category;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getUnit() {
        return unit;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
