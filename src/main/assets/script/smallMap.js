// Float option "small map": shows where the player stands while the script is enabled.
function modTick() {
    ModPE.showTipMessage("X " + Math.floor(Player.getX()) + "  Y " + Math.floor(Player.getY()) + "  Z " + Math.floor(Player.getZ()));
}
