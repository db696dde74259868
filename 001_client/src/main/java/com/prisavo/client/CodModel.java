package com.prisavo.client;

// Missing art, blank placeholder: the code gives no cubes for the head and body, so the model draws nothing.
/**
 * The model of a cod: a "head" and a "body" part under its root, shaped as the salmon's (its layer
 * too); the head follows the look angles it is given. The renderer adds the sway and the out-of-water tilt.
 */
public final class CodModel extends SalmonModel {
   public CodModel(PartModel root) {
      super(root);
   }
}
