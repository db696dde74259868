package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFix;
import com.mojang.datafixers.TypeRewriteRule;
import com.mojang.datafixers.schemas.Schema;

import java.util.Locale;
import java.util.Optional;

public final class LowerCaseLanguageFix extends DataFix {
  public LowerCaseLanguageFix(Schema outputSchema, boolean changesType) {
    super(outputSchema, changesType);
  }

  public TypeRewriteRule makeRule() {
    return this.fixTypeEverywhereTyped(
        "OptionsLowerCaseLanguageFix",
        this.getInputSchema().getType(TypeReferences.OPTIONS),
        (typed) -> typed.update(
            DSL.remainderFinder(),
            (dynamic) -> {
              // The result is empty when "lang" is missing or is not a string, and the data is
              // then returned unchanged.
              Optional language = dynamic.get("lang").asString().result();
              if (language.isPresent()) {
                // Locale.ROOT makes the result independent of the default locale, so "en_US"
                // always becomes "en_us".
                return dynamic.set("lang",
                    dynamic.createString(((String) language.get()).toLowerCase(Locale.ROOT)));
              }

              return dynamic;
            }));
  }

}
