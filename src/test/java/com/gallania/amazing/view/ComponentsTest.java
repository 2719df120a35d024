/*
 * Renders custom views on the application context and reads their texts, colors, text sizes and
 * visibility: the gold footer, the sign-in dialog, a gold pack item and an owned doll item. Bean
 * objects are built from JSON with Gson. textViews and texts flatten a view tree depth first, so
 * each assertion lists texts in layout order.
 */
package com.gallania.amazing.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallania.amazing.AppTest;
import com.gallania.amazing.R;
import com.gallania.amazing.bean.GoldInfo;
import com.gallania.amazing.bean.SignInfo;
import com.gallania.amazing.bean.WawaInfo;
import com.gallania.amazing.view.block.BlockGoldFooter;
import com.gallania.amazing.view.dlg.DlgSign;
import com.gallania.amazing.view.item.ItemChargeGold;
import com.gallania.amazing.view.item.ItemMyWawa;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The text views under v, in layout order. */
    private static List<TextView> textViews(View v, List<TextView> out) {
        // A TextView is collected without descending; CheckBox and Button count as one entry,
        // since both extend TextView.
        if (v instanceof TextView) {
            out.add((TextView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                textViews(((ViewGroup) v).getChildAt(i), out);
            }
        }
        // Returns the same list it was given, so a caller can pass a new list inline.
        return out;
    }

    private static List<String> texts(View v) {
        List<String> texts = new ArrayList<>();
        for (TextView t : textViews(v, new ArrayList<>())) {
            texts.add(t.getText().toString());
        }
        return texts;
    }

    @Test
    public void goldFooterShowsGoldTotalAndSum() {
        BlockGoldFooter footer = new BlockGoldFooter(context);
        footer.setGold(30);
        footer.setTotal(70);
        idle();
        // Gold 30 plus total 70 gives the 100 shown after "+ 70".
        assertEquals(Arrays.asList("My gold", "30", "+ 70", "100", "Exchange"), texts(footer));
    }

    @Test
    public void signShowsTheWeekOnceItHasIt() {
        // Before setList, the day grid is invisible and the sign button disabled.
        DlgSign dlg = new DlgSign(context);
        idle();
        View days = dlg.findViewById(R.id.id_constraint);
        assertEquals(View.INVISIBLE, days.getVisibility());
        assertFalse(dlg.findViewById(R.id.dlg_sign_btn).isEnabled());

        // Seven entries with five empty objects between. Each day gives two texts, 14 in all, with
        // empty strings for the empty entries.
        dlg.setList(new Gson().fromJson("[{status:2,name:'Day 1',gift:'5 gold'},{status:0,name:'Day 2',gift:'10 gold'}"
                + ",{},{},{},{},{name:'Day 7',gift:'Doll'}]", new TypeToken<List<SignInfo>>() {}.getType()));
        dlg.setEnable(true);
        idle();
        assertEquals(View.VISIBLE, days.getVisibility());
        assertTrue(dlg.findViewById(R.id.dlg_sign_btn).isEnabled());
        List<TextView> views = textViews(days, new ArrayList<>());
        assertEquals(Arrays.asList("Day 1", "Signed", "Day 2", "10 gold", "", "", "", "", "", "", "", "", "Day 7", "Doll"),
                texts(days));
        // A day with status 2 shows "Signed" in small grey on the signed color; a day with status
        // 0 shows its gift larger and lighter on the day color.
        assertEquals(context.getColor(R.color.color_9F9A8C), views.get(1).getCurrentTextColor());
        assertEquals(context.getResources().getDimension(R.dimen.new_12px), views.get(1).getTextSize(), 0);
        assertEquals(context.getColor(R.color.color_FDF5DB), views.get(3).getCurrentTextColor());
        assertEquals(context.getResources().getDimension(R.dimen.new_16px), views.get(3).getTextSize(), 0);
        assertEquals(context.getColor(R.color.dlg_sign_signed), bg(dlg, R.id.dlg_sign_item1));
        assertEquals(context.getColor(R.color.dlg_sign_day), bg(dlg, R.id.dlg_sign_item2));
        dlg.show();
        click(dlg.getWindow().getDecorView(), R.id.dlg_sign_close);
        assertFalse(dlg.isShowing());
    }

    private static int bg(DlgSign dlg, int id) {
        // Background color of a day's image view, which must hold a plain ColorDrawable.
        return ((ColorDrawable) ((ImageView) dlg.findViewById(id)).getDrawable()).getColor();
    }

    @Test
    public void chargeGoldShowsPackAndGiftOnlyAboveTenAYuan() {
        ItemChargeGold item = new ItemChargeGold(context);
        // 120 gold for 10 yuan shows "+20 free": 120 minus 10 times 10 leaves 20, so the base is
        // ten gold a yuan. 100 gold for 10 yuan below leaves nothing, and the gift text is hidden.
        item.setInfo(new Gson().fromJson("{rgold:120,rpay:10}", GoldInfo.class));
        item.setDivVisible(true);
        idle();
        ViewGroup root = (ViewGroup) item.getChildAt(0);
        List<TextView> views = textViews(root, new ArrayList<>());
        assertEquals(Arrays.asList("x 120", "+20 free", "¥ 10.00"), texts(root));
        assertEquals(View.VISIBLE, views.get(1).getVisibility());
        // Child 4 is the view that follows setDivVisible.
        assertEquals(View.VISIBLE, root.getChildAt(4).getVisibility());
        assertNotNull(((ImageView) root.getChildAt(0)).getDrawable());

        item.setInfo(new Gson().fromJson("{rgold:100,rpay:10}", GoldInfo.class));
        item.setDivVisible(false);
        idle();
        assertEquals(View.GONE, views.get(1).getVisibility());
        assertEquals(View.GONE, root.getChildAt(4).getVisibility());
    }

    @Test
    public void myWawaShowsDollAndFollowsCheck() {
        ItemMyWawa item = new ItemMyWawa(context);
        // A project image resolved to an absolute path, so the item loads it as a local file.
        String image = new File("src/main/res/mipmap-xhdpi/item_charge_gold_icon.png").getAbsolutePath();
        // createtime is in seconds and set 300 s back, which shows as "5 min ago".
        item.setInfo(new Gson().fromJson("{pname:'Bear',discount_price:30,pthumb:'" + image + "',createtime:"
                + (System.currentTimeMillis() / 1000 - 300) + "}", WawaInfo.class));
        ImageView view = item.findViewById(R.id.item_my_wawa_image);
        waitUntil(() -> view.getDrawable() instanceof BitmapDrawable);
        assertEquals(Arrays.asList("", "Bear", "5 min ago", "30"), texts(item));
        CheckBox check = item.findViewById(R.id.item_my_wawa_checkbox);
        assertFalse(check.isChecked());
        item.setCheck(true);
        idle();
        assertTrue(check.isChecked());
    }
}
