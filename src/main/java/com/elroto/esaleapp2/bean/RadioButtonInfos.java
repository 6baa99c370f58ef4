/*
 * Mutable pair with plain accessors; subclasses add their own fields and inherit these two. Until
 * set, id is 0 and name is null.
 */
package com.elroto.esaleapp2.bean;

/**
 * Base of the beans shown as buttons by RadioGroupUtils: an id and the text on the button.
 */
public class RadioButtonInfos {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
