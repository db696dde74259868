/*
 * Holds one block position and moves it through an ExtendedByteBuf: the buffer constructor reads
 * the position, and addListener writes it back in the same form. removeListener hands this node to
 * the host as a visitor.
 */
package com.prisavo.client;

    public final class HandleNode implements Listenable {
        private final BlockPos handle;
        
        public HandleNode(BlockPos pos) {
            handle = pos;
        }
        
        public HandleNode(ExtendedByteBuf buf) {
            handle = buf.readBlockPos();
        }
        
        public BlockPos getHandle() {
            return handle;
        }
        
        @Override
        public void addListener(ExtendedByteBuf extendedByteBuf) {
            extendedByteBuf.writeBlockPos(handle);
        }
        
        @Override
        public void removeListener(ScreenHost screenHost) {
            // The cast throws ClassCastException unless the host also implements
            // EntityTypeVisitor.
            accept((EntityTypeVisitor) screenHost);
        }
        
        public void accept(EntityTypeVisitor screenHost) {
            screenHost.visit(this);
        }
    }
