// Float option "show blood": shows the player's health while the script is enabled.
function modTick() {
    ModPE.showTipMessage("\u2764 " + Entity.getHealth(Player.getEntity()));
}
