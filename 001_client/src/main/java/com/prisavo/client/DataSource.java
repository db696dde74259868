package com.prisavo.client;

import java.util.List;

/**
 * Supplies a title and an untyped list of lines.
 */
public interface DataSource {
  TextNode getTitle();

  List getLines();
}
