package com.prisavo.client;

import java.util.List;

/**
 * A multipart part whose variants apply only when its condition holds; written with its "when"
 * object as every gated part is.
 */
public final class WhenCondition extends ListJsonSupplier {
    public WhenCondition(ActionSupplier condition, List variants) {
        super(condition, variants);
    }
}
