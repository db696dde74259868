/*
 * Resolves names to model parts and float-valued members. Part names may be colon paths searched
 * deeply from a root, the keywords this and part, or plain names tried against the context and
 * then each profile entry's texture part and its descendants. Dotted node.member names become
 * FloatOption values; names that fail that lookup go to a registry or name resolver chosen by
 * whether the context's category has a target.
 */
package com.prisavo.client;

public final class ResourceResolver implements ModelRegistry2 {
   private AbstractDescriptor context;
   private PartModel partNode;
   private PartModel thisNode;
   private ProfileEntry[] nodes;
   private Model cache;
   private ResourceLookup2 fallbackResolver;

   public void setPart(PartModel part) {
      this.partNode = part;
   }

   public void setThis(PartModel part) {
      this.thisNode = part;
   }

   public ResourceResolver(AbstractDescriptor context, Model cache, ProfileEntry[] nodes) {
      this.context = context;
      this.cache = cache;
      this.nodes = nodes;
      if (context.getCategory().getTarget().isPresent()) {
         this.fallbackResolver = new RegistryLookup2();
      } else {
         this.fallbackResolver = new NameResolver2();
      }

   }

   @Override
   public Renderable2 map(String name) {
      // Member lookup runs first, so a dotted name that resolves never reaches the fallback.
      FloatOption memberGetter = this.getRenderer(name);
      if (memberGetter != null) {
         return memberGetter;
      } else {
         Renderable2 element = this.fallbackResolver.findByName(name);
         return element != null ? element : null;
      }
   }

   @Override
   public PartModel getModelPart(String name) {
      if (name == null) {
         return null;
      } else if (name.indexOf(":") >= 0) {
         // For example a:b:c resolves a recursively, then searches b deeply inside it and c inside
         // b; any miss returns null.
         String[] names = ClientState.splitTokens(name, ":");
         PartModel texturePath = this.getModelPart(names[0]);
         if (texturePath == null) {
            return null;
         }
         int i = 1;
         PartModel node = texturePath;

         while(i < names.length) {
            node = node.findPartDeep(names[i]);
            if (node == null) {
               return null;
            }

            ++i;
         }

         return node;
      } else if (this.thisNode != null && name.equals("this")) {
         return this.thisNode;
      } else if (this.partNode != null && name.equals("part")) {
         return this.partNode;
      } else {
         PartModel node = this.context.createEntry(this.cache, name);
         if (node != null) {
            return node;
         } else {
            int i = 0;

            PartModel child;
            // Entries are checked in array order, and the first entry whose part or a descendant
            // matches wins.
            for(int count = this.nodes.length; i < count; ++i) {
               ProfileEntry mapping = this.nodes[i];
               PartModel mappedNode = mapping.getTexture();
               if (name.equals(mappedNode.getName())) {
                  return mappedNode;
               }

               child = mappedNode.findPartDeep(name);
               if (child != null) {
                  return child;
               }
            }

            return null;
         }
      }
   }

   @Override
   public FloatOption getRenderer(String name) {
      String[] tokens = ClientState.splitTokens(name, ".");
      // Only names that split into exactly two tokens, node then member, are accepted.
      if (tokens.length != 2) {
         return null;
      } else {
         String nodeName = tokens[0];
         String memberName = tokens[1];
         PartModel node = this.getModelPart(nodeName);
         if (node == null) {
            return null;
         } else {
            ValueStore member = ValueStore.parse(memberName);
            if (member == null) {
               return null;
            } else {
               return new FloatOption(name, node, member);
            }
         }
      }
   }
}
