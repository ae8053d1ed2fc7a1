/*
 * Passes the whole directive payload on unchanged; whoever handles this item reads the card's
 * fields from it.
 */
package com.vallelia.alexa.data;

/**
 * A card to show (weather, list...), as the directive's payload gives it.
 */
public class AvsTemplateItem extends AvsItem {
    private final Directive.Payload payload;

    public AvsTemplateItem(String token, Directive.Payload payload) {
        super(token);
        this.payload = payload;
    }

    public Directive.Payload getPayLoad() {
        return payload;
    }
}
