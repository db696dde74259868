/*
 * Supplier that also exposes a typed getPayload returning a CustomBlock.
 */
package com.prisavo.client;

import java.util.function.Supplier;

public interface PayloadSupplier extends Supplier {

   CustomBlock getPayload();
}
