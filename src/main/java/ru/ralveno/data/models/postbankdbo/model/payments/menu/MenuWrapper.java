/*
 * Maps a server response that splits menu entries into several named groups, with Gson names for
 * the keys that differ from the field names. Each group getter first stamps its group's name onto
 * items that lack it. The stamp goes into menuId for payments, transfers, static and tpactive, and
 * into id for services and ips_transfer, so those items later show where they came from. getMenu
 * reads the groups through those getters and folds them into one menu, mutating the first non-null
 * group. getHardcode stands apart from that merge and supplies a one-item menu holding the
 * invoices folder.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.menu;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public class MenuWrapper implements Serializable {
    @Nullable
    private Menu payments;

    /**
     * Filled lazily by getHardcode on first read, so callers of that getter never see null.
     */
    private Menu hardcode;

    @Nullable
    private Menu services;

    @SerializedName("tpactive")
    @Nullable
    private Menu tpactive;

    @SerializedName("static")
    @Nullable
    private Menu statics;

    @SerializedName("transfers")
    @Nullable
    private Menu transfers;

    @Nullable
    @SerializedName("ips_transfer")
    private Menu ipsTransfer;

    public MenuWrapper() {
    }

    public Menu getHardcode() {
        if (hardcode == null) {
            hardcode = new Menu();
            // singletonList is fixed-size, so this menu's list cannot take appendItems or any
            // other add.
            hardcode.setItems(Collections.singletonList(ItemMenu.invoices()));
        }
        return hardcode;
    }

    @Nullable
    public Menu getIpsTransfer() {
        if (ipsTransfer != null) {
            // Items are changed in place, and the stamp applies only to a null id, so repeated
            // calls leave the same values.
            for (ItemMenu menu : ipsTransfer.getItems()) {
                if (menu.getId() == null) {
                    menu.setId("ips_transfer");
                }
            }
        }
        return ipsTransfer;
    }

    /**
     * Merge order: payments, transfers, static, tpactive, services, ips_transfer. The first
     * non-null menu is returned, and the later groups' items not already in it are appended to its list in place.
     * That modifies the stored menu, and the first menu's list must be resizable.
     */
    public Menu getMenu() {
        // Example: payments is null, transfers holds [A], static holds [B], the rest are null. The
        // menu becomes the transfers menu and B is added to its list, giving [A, B], so the stored
        // transfers menu now holds B too. Each getter runs twice per step, which is harmless
        // because its stamping only touches null values.
        Menu menu = getPayments();
        if (menu == null) {
            menu = getTransfers();
        } else if(getTransfers() != null){
            appendItems(menu, getTransfers());
        }

        if (menu == null) {
            menu = getStatics();
        } else if(getStatics() != null){
            appendItems(menu, getStatics());
        }

        if (menu == null) {
            menu = getTpActive();
        } else if(getTpActive() != null){
            appendItems(menu, getTpActive());
        }

        if (menu == null) {
            menu = getServices();
        } else if(getServices() != null){
            appendItems(menu, getServices());
        }

        if(menu == null){
            menu = getIpsTransfer();
        } else if(getIpsTransfer() != null){
            appendItems(menu, getIpsTransfer());
        }

        return menu;
    }

    private static void appendItems(Menu menu, Menu other) {
        // A payments menu may arrive with a null list, as getPayments allows, so one is created
        // before appending.
        if (menu.getItems() == null) {
            menu.setItems(new ArrayList<>());
        }
        // Presence is tested by reference, not by equals. The same item object is never added
        // twice, which keeps repeated getMenu calls stable, while a distinct but equal item is
        // still appended. The check is a linear scan per item.
        for (ItemMenu item : other.getItems()) {
            boolean present = false;
            for (ItemMenu existing : menu.getItems()) {
                if (existing == item) {
                    present = true;
                    break;
                }
            }
            if (!present) {
                menu.getItems().add(item);
            }
        }
    }

    @Nullable
    public Menu getPayments() {
        // Unlike the other group getters, this one also tolerates a null item list.
        if (payments != null && payments.getItems() != null) {
            for (ItemMenu item : payments.getItems()) {
                if (item.getMenuId() == null) {
                    item.setMenuId("payments");
                }
            }
        }
        return payments;
    }

    @Nullable
    public Menu getServices() {
        if (services != null) {
            for (ItemMenu menu : services.getItems()) {
                if (menu.getId() == null) {
                    menu.setId("services");
                }
            }
        }
        return services;
    }

    @Nullable
    public Menu getStatics() {
        if (statics != null) {
            for (ItemMenu item : statics.getItems()) {
                if (item.getMenuId() == null) {
                    item.setMenuId("static");
                }
            }
        }
        return statics;
    }

    @Nullable
    public Menu getTpActive() {
        if (tpactive != null) {
            for (ItemMenu item : tpactive.getItems()) {
                if (item.getMenuId() == null) {
                    item.setMenuId("tpactive");
                }
            }
        }
        return tpactive;
    }

    @Nullable
    public Menu getTransfers() {
        if (transfers != null) {
            for (ItemMenu item : transfers.getItems()) {
                if (item.getMenuId() == null) {
                    item.setMenuId("transfers");
                }
            }
        }
        return transfers;
    }
}
