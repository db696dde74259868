package com.prisavo.client;

/**
 * The kinds of item an enchantment can go on; each kind tests an item.
 */
public enum EnchantmentCategory {
    ARMOR {
        @Override
        public boolean canEnchant(Item item) {
            return item instanceof ArmorItem;
        }
    },
    ARMOR_FEET {
        @Override
        public boolean canEnchant(Item item) {
            return item instanceof ArmorItem && ((ArmorItem) item).getEquipmentSlot2() == EquipmentSlot.FEET;
        }
    },
    ARMOR_LEGS {
        @Override
        public boolean canEnchant(Item item) {
            return item instanceof ArmorItem && ((ArmorItem) item).getEquipmentSlot2() == EquipmentSlot.LEGS;
        }
    },
    ARMOR_CHEST {
        @Override
        public boolean canEnchant(Item item) {
            return item instanceof ArmorItem && ((ArmorItem) item).getEquipmentSlot2() == EquipmentSlot.CHEST;
        }
    },
    ARMOR_HEAD {
        @Override
        public boolean canEnchant(Item item) {
            return item instanceof ArmorItem && ((ArmorItem) item).getEquipmentSlot2() == EquipmentSlot.HEAD;
        }
    },
    WEAPON {
        @Override
        public boolean canEnchant(Item item) {
            return item instanceof SwordItem;
        }
    },
    DIGGER {
        @Override
        public boolean canEnchant(Item item) {
            return item instanceof WeaponItem;
        }
    },
    FISHING_ROD {
        @Override
        public boolean canEnchant(Item item) {
            return item == Items.FISHING_ROD;
        }
    },
    TRIDENT {
        @Override
        public boolean canEnchant(Item item) {
            return item instanceof SpearItem;
        }
    },
    BREAKABLE {
        @Override
        public boolean canEnchant(Item item) {
            return item.hasMaxDamage();
        }
    },
    BOW {
        @Override
        public boolean canEnchant(Item item) {
            return item instanceof BowItem;
        }
    },
    WEARABLE {
        @Override
        public boolean canEnchant(Item item) {
            return item instanceof MarkerType || item instanceof BlockItem && ((BlockItem) item).getBlock() instanceof MarkerType;
        }
    },
    CROSSBOW {
        @Override
        public boolean canEnchant(Item item) {
            return item instanceof CrossbowItem2;
        }
    },
    VANISHABLE {
        @Override
        public boolean canEnchant(Item item) {
            return item instanceof Vanishable || item instanceof BlockItem && ((BlockItem) item).getBlock() instanceof Vanishable || BREAKABLE.canEnchant(item);
        }
    };

    public abstract boolean canEnchant(Item item);
}
