package com.prisavo.client;

import java.util.List;

/**
 * A page of the spectator menu: the prompt it shows and its untyped list of items.
 */
public interface DataSource {
  TextNode getPrompt();

  List getItems();
}
