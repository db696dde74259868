/*
 * Address filter that lets an address through only when none of its string predicates match its
 * host names. matchesResource tests both host strings of a ServerAddress, and matches tests the
 * single host of a ServerAddress2.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.function.Predicate;

public final class NameFilter implements AddressFilter {

    public final ImmutableList<Predicate<String>> patterns;

    @Override
    public boolean matchesResource(ServerAddress address) {

        String s = address.getHostString();
        String s2 = address.getHostName2();

        // With an empty pattern list, noneMatch is true, so every address is accepted.
        return patterns.stream().noneMatch(it -> it.test(s) || it.test(s2));
    }

    public NameFilter(ImmutableList<Predicate<String>> list) {
        this.patterns = list;
    }

    @Override
    public boolean matches(ServerAddress2 address) {

        String host = address.getHost2();
        return patterns.stream().noneMatch(it -> it.test(host));
    }
}
