package ru.ralveno.data.models.postbankdbo.model.payments.menu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One group of the payments menu as the server sends it: {"items": [ItemMenu, ...]}.
 */
public class Menu implements Serializable {
    private String id;
    private List<ItemMenu> items = new ArrayList<>();

    public String getId() {
        return id;
    }

    public List<ItemMenu> getItems() {
        return items;
    }

    public void setItems(List<ItemMenu> items) {
        this.items = items;
    }
}
