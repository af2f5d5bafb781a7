/*
 * Holds one entry of the payments menu as a serializable bean, filled through its constructors and
 * setters. A reserved id, INVOICES_ID, marks a synthetic invoices folder: invoices() builds it
 * with a fixed two-line label and FOLDER type, and isInvoices recognizes it by that id. Several
 * getters normalize on read rather than on write: description is turned from HTML into plain text,
 * a null totalCount reads as 0, and a null uistyle reads as WEBVIEW. Equality and hashing use only
 * id and displayName.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.menu;

import android.text.Html;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

import ru.ralveno.data.models.postbankdbo.model.invoices.CategoryCount;

public class ItemMenu implements Serializable {
    /**
     * Reserved id of the invoices folder, compared by the private constructor and by isInvoices,
     * so any item whose id equals this string reports isInvoices() as true.
     */
    public static final String INVOICES_ID = "-199";

    private String alias;
    private String platform;
    private String displayName;
    private String id;
    private String imageName;
    private String description;
    private Double score;
    @Nullable
    private Long totalCount = 0L;
    private TypeItemMenu type;
    private String serviceId;
    private String menuId;
    private boolean locked;
    private CategoryCount invoice;
    @Nullable
    private String eventSubType;
    private TypeUiStyle uistyle;

    public ItemMenu() {
    }

    public static ItemMenu invoices() {
        return new ItemMenu(INVOICES_ID);
    }

    /**
     * Only the reserved id gets the label and the FOLDER type; any other id leaves every field but
     * id at its default.
     */
    private ItemMenu(String id) {
        this.id = id;
        if (INVOICES_ID.equals(id)) {
            this.displayName = "Счета \nна оплату";
            this.type = TypeItemMenu.FOLDER;
        }
    }

    /**
     * Leaves id null, so isInvoices() returns false and equality rests on displayName alone: two
     * such items with the same name but different aliases are equal.
     */
    public ItemMenu(String alias, String displayName, String imageName, String serviceId, TypeItemMenu type) {
        this.alias = alias;
        this.displayName = displayName;
        this.imageName = imageName;
        this.serviceId = serviceId;
        this.type = type;
    }

    public ItemMenu(String alias, String platform, String displayName, String id, String imageName, String description, Double score, Long totalCount, TypeItemMenu type, String serviceId, String menuId, boolean locked, CategoryCount invoice, TypeUiStyle uistyle, @Nullable String eventSubType) {
        this.alias = alias;
        this.platform = platform;
        this.displayName = displayName;
        this.id = id;
        this.imageName = imageName;
        this.description = description;
        this.score = score;
        this.totalCount = totalCount;
        this.type = type;
        this.serviceId = serviceId;
        this.menuId = menuId;
        this.locked = locked;
        this.invoice = invoice;
        this.uistyle = uistyle;
        this.eventSubType = eventSubType;
    }

    public String getAlias() {
        return alias;
    }

    public String getPlatform() {
        return platform;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getId() {
        return id;
    }

    @Nullable
    public String getImageName() {
        return imageName;
    }

    public String getDescription() {
        // Parses the stored HTML in compact mode and flattens it to plain text, so tags are
        // dropped and entities decoded: "<b>Fee</b> &amp; tax" reads as "Fee & tax". The field
        // keeps the raw markup, and each call parses it again.
        return description == null ? null : String.valueOf(Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT));
    }

    public Double getScore() {
        return score;
    }

    public Long getTotalCount() {
        // Null reads as 0, so setTotalCount(null) followed by getTotalCount() gives 0L.
        return totalCount == null ? 0L : totalCount;
    }

    public TypeItemMenu getType() {
        return type;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getMenuId() {
        return menuId;
    }

    public boolean isInvoices() {
        if(id == null) return false;
        return id.equals(INVOICES_ID);
    }

    public boolean isLocked() {
        return locked;
    }

    public CategoryCount getInvoice() {
        return invoice;
    }

    @Nullable
    public String getEventSubType() {
        return eventSubType;
    }

    public TypeUiStyle getUiStyle() {
        // A missing style falls back to WEBVIEW, so setUiStyle(null) reads back as WEBVIEW, not
        // null.
        return uistyle == null ? TypeUiStyle.WEBVIEW : uistyle;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public void setTotalCount(Long totalCount) {
        this.totalCount = totalCount;
    }

    public void setType(TypeItemMenu type) {
        this.type = type;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public void setInvoice(CategoryCount invoice) {
        this.invoice = invoice;
    }

    public void setUiStyle(TypeUiStyle uistyle) {
        this.uistyle = uistyle;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Only id and displayName count: items that differ in alias, type, counts or any other
        // field are still equal, and hashCode follows the same two fields.
        if(obj == this) return true;
        if(!(obj instanceof ItemMenu)) return false;
        ItemMenu itemMenu = (ItemMenu) obj;
        return Objects.equals(id, itemMenu.id)
                && Objects.equals(displayName, ((ItemMenu) obj).displayName);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal items hash alike.
        return Objects.hash(id, displayName);
    }
}
