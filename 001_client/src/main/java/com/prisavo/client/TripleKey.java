package com.prisavo.client;

public final class TripleKey {
        private BlockState firstPart;
        private BlockState secondPart;
        private Direction3 thirdPart;
        /**
         * 0 means not yet computed. A combination whose hash really is 0 is recomputed on every
         * call.
         */
        private int cachedHash;

        TripleKey(BlockState pFirstPart, BlockState pSecondPart, Direction3 pThirdPart) {
            this.firstPart = pFirstPart;
            this.secondPart = pSecondPart;
            this.thirdPart = pThirdPart;
        }

        @Override
        public int hashCode() {
        if(this.cachedHash == 0){
            this.cachedHash = 31 * this.cachedHash + this.firstPart.hashCode();
            this.cachedHash = 31 * this.cachedHash + this.secondPart.hashCode();
            this.cachedHash = 31 * this.cachedHash + this.thirdPart.hashCode();
        }
        return this.cachedHash;
    }

    @Override
    public boolean equals(Object pThat) {
        if (this == pThat) {
            return true;
        } else if (!(pThat instanceof TripleKey)) {
            return false;
        } else {
            TripleKey fe = (TripleKey)pThat;
            // Parts are compared by identity, not equals.
            return this.firstPart == fe.firstPart && this.secondPart == fe.secondPart && this.thirdPart == fe.thirdPart;
        }
    }

        /**
         * Clears the cached hash because the parts change. A key must not be changed this way
         * while stored in a hash-based collection.
         */
        private void set(BlockState pFirstPart, BlockState pSecondPart, Direction3 pThirdPart) {
            this.firstPart = pFirstPart;
            this.secondPart = pSecondPart;
            this.thirdPart = pThirdPart;
            this.cachedHash = 0;
        }


        /**
         * Returns a separate key with the same parts, unaffected by later set calls.
         */
        public TripleKey copy() {
            return new TripleKey(this.firstPart, this.secondPart, this.thirdPart);
        }


    }
