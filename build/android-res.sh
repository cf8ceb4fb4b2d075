#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes onto target/classes, res/ rewritten
# for Debian's aapt v1), links the app's manifest, res and assets with them into the resource apk
# that Robolectric reads, and writes branofen.branofen.R and each library's R class.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/r
# javac inlines R's ids into the app's classes: when the ids change, those classes are built again.
[ -f "$T/aapt/R.txt" ] && cp "$T/aapt/R.txt" "$T/R.txt.antes"
rm -rf "$T/aar" "$GEN" "$T/aapt"
mkdir -p "$T/aar" "$GEN" "$T/aapt" "$T/classes" "$T/test-classes/com/android/tools"

overlays=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 does not know <id name=".."/>, redefined android: attrs with a format, or forward @id refs.
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    overlays+=(-S "$dir/res")
  fi
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
res=()
[ -d src/main/res ] && res=(-S src/main/res)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FW" -F "$T/aapt/resources.ap_" -J "$GEN" \
  --output-text-symbols "$T/aapt" "${res[@]}" "${overlays[@]}" "${assets[@]}"

if [ -f "$T/R.txt.antes" ] && ! cmp -s "$T/R.txt.antes" "$T/aapt/R.txt"; then
  rm -rf "$T/classes/branofen" "$T/test-classes/branofen"
fi
rm -f "$T/R.txt.antes"

# One R class per library package, holding the final ids of the symbols its own R.txt names.
for dir in "$T"/aar/*/; do
  [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != branofen.branofen ] || continue
  out="$GEN/${pkg//.//}"
  [ -f "$out/R.java" ] && continue
  mkdir -p "$out"
  awk -v pkg="$pkg" '
    NR == FNR { want[$2 " " $3] = 1; next }
    FNR == 1 { print "package " pkg ";\npublic final class R {" }
    want[$2 " " $3] {
      v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v)
      t = ($1 == "int[]") ? "int[]" : "int"
      body[$2] = body[$2] "    public static " t " " $3 " = " v ";\n"
    }
    END {
      for (k in body) printf "  public static final class %s {\n%s  }\n", k, body[k]
      print "}"
    }' "$dir/R.txt" "$T/aapt/R.txt" > "$out/R.java"
done

root=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$root/$T/aapt/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=branofen.branofen
PROPS
