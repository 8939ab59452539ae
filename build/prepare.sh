#!/usr/bin/env bash
# Run by Maven in generate-sources: copies the sources that compile into target/app-src, unpacks the
# AARs' classes, compiles the resources with Debian's aapt and writes R for the app and each library.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. Sources, less the files listed in the pom's app.excluded (text after '#' is a note).
rm -rf $T/app-src && mkdir -p $T/app-src && cp -r src/main/java/. $T/app-src/
# The Dahua SDK stand-in (stubs/dahua) is compiled into the app, as the SDK's jar would be.
cp -r stubs/dahua/. $T/app-src/
printf '%s\n' "${APP_EXCLUDED:-}" | sed 's/#.*//' | while read -r f; do
  if [ -n "$f" ]; then rm -f "$T/app-src/$f"; fi
done

# 2. AARs: classes into the class path, resources into copies that aapt 1 reads.
unpack() { # $1 aar folder, $2 classes folder
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
      if [ -d "$d/res" ]; then fix_res "$d/res"; fi
    fi
    mkdir -p "$2"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qq -o "$j" 2>/dev/null -d "$2"; fi
    done
  done
}
fix_res() { # rewrites newer resource syntax that aapt 1 rejects
  find "$1" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
  find "$1" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
}
unpack $T/aars $T/classes
unpack $T/test-aars $T/test-classes

# 3. The T_<rrggbb> themes that common/ThemeColors looks up by name: every channel a multiple of 15.
mkdir -p $T/res-gen/values
python3 - > $T/res-gen/values/theme_colors.xml <<'PY'
steps = ["%02x" % (i * 15) for i in range(18)]
print('<?xml version="1.0" encoding="utf-8"?>\n<resources>')
for c in ["099e9a"] + [r + g + b for r in steps for g in steps for b in steps]:
    print(f'<style name="T_{c}" parent="AppTheme"><item name="colorPrimary">#{c}</item>'
          f'<item name="colorPrimaryDark">#{c}</item><item name="colorAccent">#{c}</item></style>')
print('</resources>')
PY

# 4. aapt: the app's resources first (they win a clash), then each library's.
RES=(-S src/main/res -S $T/res-gen)
for d in $T/aar/*/; do
  case "$d" in *test*|*monitor*|*espresso*) continue;; esac
  if [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi
done
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  "${RES[@]}" -J $T/generated-sources/r -F $T/resources.ap_

# 5. R: the app's nested classes open, and per library package an R whose classes extend them.
R=$T/generated-sources/r/com/talbemex/tss/R.java
sed -i 's/public static final class/public static class/' $R
types=$(grep -oE 'public static class [a-z]+' $R | awk '{print $4}')
for d in $T/aar/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -z "$pkg" ] || [ "$pkg" = com.talbemex.tss ]; then continue; fi
  out=$T/generated-sources/r/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  { echo "package $pkg;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends com.talbemex.tss.R.$t {}"; done
    echo "}"; } > "$out"
done
