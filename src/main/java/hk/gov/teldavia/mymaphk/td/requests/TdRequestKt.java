package hk.gov.teldavia.mymaphk.td.requests;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(
   bv = {1, 0, 3},
   d1 = {"\u0000\u0012\n\u0002\u0010\u0011\n\u0002\u0010\u000e\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\u001a\u001b\u0010\u0004\u001a\u00020\u00032\f\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00010\u0000¢\u0006\u0004\b\u0004\u0010\u0005¨\u0006\u0006"},
   d2 = {"", "", "args", "Le/w1;", "main", "([Ljava/lang/String;)V", "app_playProduction"},
   k = 2,
   mv = {1, 1, 15}
)
public final class TdRequestKt {
   public static final void main(@NotNull String[] args) {
      String json = (new PedestrianRequest("YOUR_API_KEY", "TC")).toJson();
      System.out.print(json);
   }
}
