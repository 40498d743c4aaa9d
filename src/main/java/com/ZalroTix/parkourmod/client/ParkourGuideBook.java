/*
 * Builds a guide to the mod's parkour controls on the client and shows it in the vanilla book
 * viewer. Each call copies the fixed page texts into an NBT list under the "pages" key, attaches
 * that tag to a fresh item stack, and wraps the stack in a BookViewScreen.WritableBookAccess so
 * the standard book screen can page through it.
 */
package com.ZalroTix.parkourmod.client;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class ParkourGuideBook {

    /**
     * One string per book page, in display order; § codes are Minecraft formatting codes (§l bold,
     * §r reset) and \n breaks lines within a page, so adding an entry adds a page.
     */
    private static final List<String> PAGES = List.of(
            "§lパルクールMOD 操作ガイド§r\n\nこの本ではパルクールアクションの操作方法をまとめています。ページをめくって確認しよう。",
            "§l壁つかまり§r\n壁に向かって空中でアクションキー(既定: R)を押しっぱなしにすると壁を掴める。\nW/Sで昇り降り、A/Dで横移動。",
            "§l壁キック§r\n壁につかまっている間にジャンプでキック。掴んだ壁と逆方向へ飛べる。",
            "§l縁つかまり・マントル§r\n上が空いた壁(縁)は自動でぶら下がる。A/Dでシミー移動。\nW押しっぱなしで前後に揺らせる。",
            "§lスイングジャンプ§r\n縁にぶら下がって揺れている時、勢いが十分ならジャンプでスイングジャンプ。\n勢いが足りなければそのままよじ登る(マントル)。",
            "§lボルト(乗り越え)§r\nスプリント中に低い障害物へジャンプで自動的に飛び越える。",
            "§lバックフリップ・前転§r\nしゃがみ+S+ジャンプでバックフリップ。\nしゃがみ+W+ジャンプで前転。\n高い所から落下してしゃがみ着地すると自動で前転しつつダメージ無効化。",
            "§l壁走り§r\n空中でスプリントしながら斜めに壁へ突っ込むと発動(角度がまっすぐすぎるとNG)。\n壁を蹴るときの速度をそのまま引き継ぐ。",
            "§l壁走りの連続§r\n壁走り中にジャンプすると、反対の壁へ斜めに飛び移ってそのまま壁走りを継続できる。\nジグザグの通路で連続して駆け上がれる。",
            "§lスライディング§r\nスプリント中にしゃがむ、またはSキーを押すと地面をスライディングできる。",
            "§l天井這い§r\n天井に向かってアクションキーを押すとぶら下がる。\nW/A/S/Dで移動速度に応じて手足の動きが変わる。",
            "§lスタミナ§r\n壁系アクションでスタミナを消費する。0になると7秒間回復しない。\nグローブ・ブーツの装備で消費を軽減できる。",
            "§lコンボ§r\nパルクールの技を出すたびにコンボが加算される。\n5秒以内に次の技を出さないとリセットされる。連続コンボで実績が解除される。"
    );

    private ParkourGuideBook() {
    }

    public static void open() {
        CompoundTag bookTag = new CompoundTag();
        ListTag pages = new ListTag();
        // Each page becomes its own StringTag, appended in list order, so page numbers in the
        // viewer follow the order of PAGES.
        for (String page : PAGES) {
            pages.add(StringTag.m_129297_(page));
        }
        bookTag.m_128365_("pages", pages);

        // The stack is created fresh on every call and used only to feed the viewer; it is not
        // kept in any field.
        ItemStack book = new ItemStack(Items.f_42614_);
        book.m_41751_(bookTag);
        Minecraft.m_91087_().m_91152_(new BookViewScreen(new BookViewScreen.WritableBookAccess(book)));
    }
}
